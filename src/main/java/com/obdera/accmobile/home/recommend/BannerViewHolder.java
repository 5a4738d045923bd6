/*
 * Shows one full-width banner image in the home column list and opens its link when tapped. The
 * constructor sizes the image once. bind loads the image and attaches a BannerClickListener2,
 * which reads this holder's context, tag and type and calls back into openLink.
 */
package com.obdera.accmobile.home.recommend;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.home.activities.PubH5DetailAcitivty;
import com.obdera.accmobile.home.entity.ColunmBean;
import com.obdera.accmobile.home.entity.InforBean;
import com.obdera.accmobile.home.utils.ImageLoader;
import app.question.view.ScreenUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.UiUtil;

public class BannerViewHolder extends ColumnHolder {
    Context context;
    String tag;
    int type;
    private ImageView imageView;

    public BannerViewHolder(View view, Context context, int type, String tag) {
        super(view);
        this.context = context;
        this.type = type;
        this.tag = tag;

        this.imageView = (ImageView) view.findViewById(R.id.banner_imageview);
        // banner keeps a 345:58 aspect ratio
        int screenWidth = ScreenUtil.getScreenWidth(context) - UiUtil.dpToPx(30);
        // Width is the screen width less 30 dp, and the height comes from integer math: a 1080 px
        // screen with 90 px of margin gives 990 px wide and 990 * 58 / 345 = 166 px high.
        this.imageView.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenWidth * 58 / 345));
    }

    /**
     * Opens the URL in PubH5DetailAcitivty with sharing enabled, the thumbnail and a from value of
     * 1; a null or empty URL starts nothing.
     */
    final void openLink(String disUrl, String itemName, String thumbnail) {
        InforBean inforBean = new InforBean();
        inforBean.setNewsFilepath(disUrl);
        inforBean.setNewsTitle(itemName);
        if (!StringUtils.isEmpty(disUrl)) {
            Intent intent = new Intent(this.context, PubH5DetailAcitivty.class);
            intent.putExtra("url", disUrl);
            intent.putExtra("hasShare", true);
            intent.putExtra("thumbnail", thumbnail);
            intent.putExtra("from", 1);
            this.context.startActivity(intent);
        }
    }

    @Override
    public void bind(int position, ColunmBean colunmBean) {
        // The click listener is set only when an image is present; an empty banner has any
        // listener from a previous bind cleared.
        if (colunmBean != null && !StringUtils.isEmpty(colunmBean.getDisImg())) {
            // get_default is handed to the loader as its default image, the same drawable the else
            // branch sets directly.
            ImageLoader.loadImage(this.context, this.imageView, colunmBean.getDisImg(), R.drawable.get_default);
            this.imageView.setOnClickListener(new BannerClickListener2(this, colunmBean));
        } else {
            this.imageView.setImageResource(R.drawable.get_default);
            this.imageView.setOnClickListener(null);
        }
    }
}
