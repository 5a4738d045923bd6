/*
 * Hides the guide's indicator icon on the last page and shows it on every other page. It reacts
 * only to page selection, and the scroll callbacks stay empty.
 */
package com.obdera.accmobile.app.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

/**
 * 图片用户指南页切换监听器.
 * 说明：
 * 最后一页隐藏指示图标，其余页显示.
 */
class ImageGuidePageChangeListener implements ViewPager.OnPageChangeListener {

    final ImageGuideActivity activity;

    ImageGuidePageChangeListener(ImageGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        ImageView targetView;
        // The last page is imageResIds.size() - 1. With four images, selecting page 3 hides the
        // indicator, and going back to 2 shows it again.
        if (position == activity.imageResIds.size() - 1) {
            targetView = activity.indicator;
            targetView.setVisibility(View.GONE);
        } else {
            targetView = activity.indicator;
            targetView.setVisibility(View.VISIBLE);
        }
    }
}
