/*
 * Lays out and fills one course tile in a two-column grid. bind sizes the tile and its cover from
 * the screen width and picks margins by column and by whether a module name was given. It then
 * writes the name and a price or price range, loads the cover and attaches a
 * CourseItemClickListener. That listener reads the module and tab names stored here for its
 * statistics.
 */
package com.obdera.accmobile.home.recommend;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.home.entity.FeedsTabCourseSubjectInfo;
import com.obdera.accmobile.home.utils.ImageLoader;
import app.question.view.ScreenUtil;

public class CourseViewHolder extends RecyclerView.ViewHolder {
    Context context;
    private LinearLayout container;
    private ImageView coverView;
    private TextView nameView;
    private TextView priceView;
    String moduleName;
    String tabName;


    public CourseViewHolder(View itemView, String moduleName, String tabName) {
        super(itemView);
        this.context = itemView.getContext();
        this.container = (LinearLayout) itemView.findViewById(R.id.course_container);
        this.nameView = (TextView) itemView.findViewById(R.id.course_name);
        this.priceView = (TextView) itemView.findViewById(R.id.course_price);
        this.coverView = (ImageView) itemView.findViewById(R.id.course_cover);

        this.moduleName = moduleName;
        this.tabName = tabName;
    }

    public void bind(int position, FeedsTabCourseSubjectInfo.FeedsTabCourseSubjectItem feedsTabCourseSubjectItem) {
        if (this.context != null) {
            int margin = this.context.getResources().getDimensionPixelSize(R.dimen.home_columnadapter_margin);
            int bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.news_text_margin);
            // two items per row
            int screenWidth = ((ScreenUtil.getScreenWidth(this.context) - margin) * 1) / 2 - margin;
            // For a 1080 px screen and a 30 px margin, the width is (1080 - 30) / 2 - 30 = 495 px
            // and the tile height is 495 * 1.0969697, about 543 px after the int cast.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, (int) ((screenWidth * 1.0f) * 1.0969697f));
            // Even positions sit in the left column and odd ones in the right. With a module name,
            // each tile gets half a margin on its outer edge and news_text_margin below. Without
            // one, both columns get half a margin on the left, even tiles a full margin on the
            // right, and the bottom uses the column margin.
            if (!TextUtils.isEmpty(this.moduleName)) {
                if (position % 2 == 0) {
                    layoutParams.setMargins(margin / 2, 0, margin, bottomMargin);
                } else {
                    layoutParams.setMargins(0, 0, margin / 2, bottomMargin);
                }
            } else {
                if (position % 2 == 0) {
                    layoutParams.setMargins(margin / 2, 0, margin, margin);
                } else {
                    layoutParams.setMargins(margin / 2, 0, 0, margin);
                }
            }
            itemView.setLayoutParams(layoutParams);
            // The cover keeps the tile width but is shorter: 495 * 0.56363636 is about 279 px.
            this.coverView.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, (int) (screenWidth * 0.56363636f)));
        }

        this.nameView.setText(feedsTabCourseSubjectItem.getShortName());
        // When getIsShowQj is 1, the text is a range: header and low price, the laban string, then
        // header and high price. Otherwise only the exact string "0" counts as free, so "0.00" is
        // shown as a price.
        if (feedsTabCourseSubjectItem.getIsShowQj() == 1) {
            this.priceView.setText(
                    this.context.getString(R.string.ebook_money_header) +
                            feedsTabCourseSubjectItem.getLowFacePrice() +
                            this.context.getString(R.string.laban) +
                            this.context.getString(R.string.ebook_money_header) +
                            feedsTabCourseSubjectItem.getHighFacePrice());

        } else {
            if (TextUtils.equals("0", feedsTabCourseSubjectItem.getPrice())) {
                this.priceView.setText(this.context.getString(R.string.ebook_free));
            } else {
                this.priceView.setText(this.context.getString(R.string.ebook_money_header) + feedsTabCourseSubjectItem.getPrice());
            }
        }
        ImageLoader.loadImage(this.context, this.coverView, feedsTabCourseSubjectItem.getPicPath(), R.drawable.get_default);
        container.setOnClickListener(new CourseItemClickListener(this, feedsTabCourseSubjectItem, position));
    }
}
