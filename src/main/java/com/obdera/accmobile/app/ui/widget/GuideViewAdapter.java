package com.obdera.accmobile.app.ui.widget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * The pages of {@link GuideView}: one full-size image each.
 */
class GuideViewAdapter extends PagerAdapter {

    final GuideView guideView;

    GuideViewAdapter(GuideView guideView) {
        this.guideView = guideView;
    }

    @Override
    public int getCount() {
        return guideView.imageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = guideView.imageViews.get(position);
        if (imageView.getParent() != null) {
            ((ViewGroup) imageView.getParent()).removeView(imageView);
        }
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
