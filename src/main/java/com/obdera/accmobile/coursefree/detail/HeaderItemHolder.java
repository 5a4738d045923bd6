/*
 * Shows a column's messages as a banner pager with one message per page and a dot for each page.
 * bindData sizes the row from the screen width. If there are messages, it then builds a new banner
 * adapter wired to CourseMessageClickListener and redraws the dots. DotsPageChangeListener,
 * registered once in the constructor, moves the enabled dot through the package-visible dotsLayout
 * and currentPage as pages change.
 */
package com.obdera.accmobile.coursefree.detail;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.adapter2.BannerPagerAdapter;
import com.obdera.accmobile.coursefree.entity.CourseFreeClume;
import com.obdera.accmobile.coursefree.entity.CourseMessage;
import com.obdera.accmobile.shopping.cart2.ImageSizeCalculator;
import app.question.view.ScreenUtil;
import com.obdera.framework.util.UiUtil;

import java.util.List;

public class HeaderItemHolder extends CourseColumnViewHolder {
    Context context;
    private View itemView;
    private ViewPager viewPager;
    private BannerPagerAdapter adapter;
    private List<CourseMessage> messages;
    LinearLayout dotsLayout;
    /**
     * Index of the dot now enabled; DotsPageChangeListener updates it and setupPager resets it to
     * 0.
     */
    int currentPage = 0;
    private String columnType;
    /**
     * One banner per page, so there is one dot per message.
     */
    private int pageSize = 1;

    public HeaderItemHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        this.itemView = itemView;
        viewPager = (ViewPager) itemView.findViewById(R.id.course_viewpager);
        dotsLayout = (LinearLayout) itemView.findViewById(R.id.free_dots_layout);
        viewPager.addOnPageChangeListener(new DotsPageChangeListener(this));
    }

    private void updateDots() {
        // A single banner needs no dots, so one message or none hides the dot row.
        if (messages == null || messages.size() <= pageSize || context == null) {
            dotsLayout.setVisibility(View.GONE);
            return;
        }
        dotsLayout.setVisibility(View.VISIBLE);
        dotsLayout.removeAllViews();
        int size = 0;
        // With one item per page this is count - 1: 3 banners give 2, so the loop draws dots 0 to
        // 2.
        size = (messages.size() - 1) / pageSize;

        for (int i = 0; i <= size; i++) {
            View view = new View(context);
            view.setBackgroundResource(R.drawable.dots);
            LinearLayout.LayoutParams layoutParams;
            if (i == 0) {
                layoutParams = new LinearLayout.LayoutParams(UiUtil.dpToPx(15), UiUtil.dpToPx(3));
                view.setEnabled(true);
            } else {
                layoutParams = new LinearLayout.LayoutParams(UiUtil.dpToPx(15), UiUtil.dpToPx(3));
                view.setEnabled(false);
            }
            layoutParams.leftMargin = 10;
            layoutParams.gravity = Gravity.CENTER;
            view.setLayoutParams(layoutParams);
            dotsLayout.addView(view);
        }
    }

    private void updateLayoutSize() {
        try {
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            params.width = ScreenUtil.getScreenWidth(context);
            // The width is the full screen width, and ImageSizeCalculator.photoHeight derives the
            // height from that width and the column type, so the height follows the screen width
            // for a given column type.
            params.height = ImageSizeCalculator.photoHeight(columnType, params.width);
            itemView.setLayoutParams(params);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setupPager() {
        adapter = new BannerPagerAdapter(context, messages, columnType);
        adapter.setItemListener(new CourseMessageClickListener(this));
        viewPager.setAdapter(adapter);
        // Reset after the new adapter is set and before the dots are redrawn, so the first enabled
        // dot and currentPage both mean page 0.
        currentPage = 0;
        updateDots();
    }

    @Override
    public void bindData(int position, CourseFreeClume clume) {
        messages = clume.getCourseMessage();
        columnType = clume.getColumnType();
        // Sizing runs before the null check, so a column without messages still gets a row sized
        // for its type while the old pager content stays.
        updateLayoutSize();
        if (messages == null) return;
        setupPager();
    }

    @Override
    public void clear() {
        // Only the list is dropped; the adapter and dots remain until the next bind.
        messages = null;
    }


}
