/*
 * Keeps the tab bar in step with the pager on each page selection and hides the keyboard; scroll
 * callbacks do nothing.
 */
package com.obdera.accmobile.newliving.activity.living;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 切换 tabbar
 */
class PlayPageChangeListener implements ViewPager.OnPageChangeListener{

    final NewLiveRtcPlayActivity activity;

    PlayPageChangeListener(NewLiveRtcPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // tabIndicators needs at least as many entries as tabViews; with three tabs and position
        // 1, all three are cleared, then only tab 1 is selected and its indicator shown.
        for (int i = 0; i < activity.tabViews.size(); i++) {
            activity.tabViews.get(i).setSelected(false);
            activity.tabIndicators.get(i).setVisibility(View.GONE);
        }
        activity.tabViews.get(position).setSelected(true);
        activity.tabIndicators.get(position).setVisibility(View.VISIBLE);
        activity.hideKeyboard();
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
