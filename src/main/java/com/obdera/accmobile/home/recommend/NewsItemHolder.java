/*
 * Single news row in the recommend list: bind fills title, author and formatted date from a
 * ColunmBean and chooses between a three-picture layout and one picture by picType. Tapping the
 * row goes through BannerClickListener3 to openDetail, which starts the H5 detail page for the
 * column's disUrl.
 */
package com.obdera.accmobile.home.recommend;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.home.activities.PubH5DetailAcitivty;
import com.obdera.accmobile.home.entity.ColunmBean;
import com.obdera.accmobile.home.entity.InforBean;
import com.obdera.accmobile.home.utils.DateFormatUtil;
import com.obdera.accmobile.home.utils.HomeTextUtils;
import com.obdera.accmobile.home.utils.ImageLoader;
import com.obdera.framework.util.StringUtils;

public class NewsItemHolder extends ColumnHolder {
    private Context context;
    private ImageView picture;
    private LinearLayout singlePicLayout;
    private LinearLayout itemLayout;
    private ImageView pic1;
    private ImageView pic2;
    private ImageView pic3;
    private TextView titleView;
    private TextView authorView;
    private TextView timeView;

    public NewsItemHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        picture = (ImageView) itemView.findViewById(R.id.picture);
        singlePicLayout = (LinearLayout) itemView.findViewById(R.id.item_messag_single_pic_container);
        itemLayout = (LinearLayout) itemView.findViewById(R.id.item_message_content);
        pic1 = (ImageView) itemView.findViewById(R.id.picture_1);
        pic2 = (ImageView) itemView.findViewById(R.id.picture_2);
        pic3 = (ImageView) itemView.findViewById(R.id.picture_3);
        // All four image views are sized through HomeTextUtils before any image is loaded into
        // them.
        HomeTextUtils.sizeImageView(context, picture);
        HomeTextUtils.sizeImageView(context, pic1);
        HomeTextUtils.sizeImageView(context, pic2);
        HomeTextUtils.sizeImageView(context, pic3);
        titleView = (TextView) itemView.findViewById(R.id.news_title);
        authorView = (TextView) itemView.findViewById(R.id.news_author);
        timeView = (TextView) itemView.findViewById(R.id.tv_date);
    }

    /**
     * disImg holds image URLs separated by '|', escaped because split takes a regex. For
     * "a.jpg|b.jpg" pic1 and pic2 load and pic3 is not touched; entries past the third are
     * ignored. An empty disImg loads nothing.
     */
    private void loadThreePics(ColunmBean column) {
        if (!StringUtils.isEmpty(column.getDisImg())) {
            String[] imgs = column.getDisImg().split("\\|");
            if (imgs.length >= 1) {
                ImageLoader.display(context, pic1, imgs[0], R.drawable.photo_default);
            }
            if (imgs.length >= 2) {
                ImageLoader.display(context, pic2, imgs[1], R.drawable.photo_default);
            }
            if (imgs.length >= 3) {
                ImageLoader.display(context, pic3, imgs[2], R.drawable.photo_default);
            }

        }
    }

    /**
     * An empty path opens nothing; otherwise the detail page gets the URL, the title, sharing
     * enabled and a from value of 1.
     */
    void openDetail(String newsFilePath, String title) {
        InforBean bean = new InforBean();
        bean.setNewsFilepath(newsFilePath);
        bean.setNewsTitle(title);
        if (!StringUtils.isEmpty(newsFilePath)) {
            Intent intent = new Intent(context, PubH5DetailAcitivty.class);
            intent.putExtra("url", newsFilePath);
            intent.putExtra("title", title);
            intent.putExtra("hasShare", true);
            intent.putExtra("from", 1);
            context.startActivity(intent);
        }
    }

    @Override
    public void bind(int position, ColunmBean column) {
        titleView.setText(column.getDescription());
        authorView.setText(column.getNewsUser());
        timeView.setText(DateFormatUtil.formatDisplayDate(column.getUpdateTime()));
        // picType "3" shows singlePicLayout with the three pictures and hides the single picture;
        // any other value, including null, shows only the single picture.
        if ("3".equals(column.getPicType())) {
            setPicLayoutVisible(true);
            setSinglePicVisible(false);
            loadThreePics(column);
        } else {
            setPicLayoutVisible(false);
            setSinglePicVisible(true);
            // A missing disImg is passed on as an empty path.
            String disImg = column.getDisImg();
            ImageLoader.display(context, picture, disImg == null ? "" : disImg.trim(), R.drawable.photo_default);
        }
        // A new listener is set on each bind so a recycled row opens the column it now shows.
        itemLayout.setOnClickListener(new BannerClickListener3(this, column));
    }

    /**
     * Switches between VISIBLE and GONE, so a hidden picture takes no space.
     */
    public void setSinglePicVisible(boolean visible) {
        if (visible) {
            picture.setVisibility(View.VISIBLE);
        } else {
            picture.setVisibility(View.GONE);
        }
    }

    /**
     * Controls singlePicLayout, which bind shows only for picType 3, together with loadThreePics.
     */
    public void setPicLayoutVisible(boolean visible) {
        if (visible) {
            singlePicLayout.setVisibility(View.VISIBLE);
        } else {
            singlePicLayout.setVisibility(View.GONE);
        }
    }
}
