/*
 * Serves the guide activity's prebuilt imageViews as pager pages, one per view, and attaches a
 * next-page click listener to each page as it is added.
 */
package com.obdera.accmobile.app.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 图片用户指南页adapter.
 * 说明：
 * 图片用户指南页adapter，为每页图片设置点击翻页监听.
 */
class ImageGuidePagerAdapter extends PagerAdapter {

    final ImageGuideActivity activity;

    ImageGuidePagerAdapter(ImageGuideActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is removed from the container but stays in the list, so instantiateItem can add
        // the same instance again later.
        container.removeView(activity.imageViews.get(position));
    }

    @Override
    public int getCount() {
        return activity.imageViews.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new listener is attached each time the page is instantiated. Each listener reaches the
        // activity through this adapter.
        activity.imageViews.get(position).setOnClickListener(new GuideNextPageListener(this));
        container.addView(activity.imageViews.get(position));
        // The view itself is the page key, which is why isViewFromObject compares by identity.
        return activity.imageViews.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
