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
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        ImageView targetView;
        if (arg0 == activity.imageResIds.size() - 1) {
            targetView = activity.indicator;
            targetView.setVisibility(View.GONE);
        } else {
            targetView = activity.indicator;
            targetView.setVisibility(View.VISIBLE);
        }
    }
}
