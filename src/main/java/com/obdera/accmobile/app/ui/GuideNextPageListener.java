/*
 * Moves the guide pager forward one page for each image click, and leaves the guide when clicked
 * on the last page.
 */
package com.obdera.accmobile.app.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

/**
 * 用户指南下一页监听器.
 * 说明：
 * 点击图片翻到下一页，最后一页时返回.
 */
class GuideNextPageListener implements View.OnClickListener {

    final ImageGuidePagerAdapter adapter;

    GuideNextPageListener(ImageGuidePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        // The last index comes from imageResIds, so it needs one entry per page. With three
        // images, a click on index 2 goes back, and a click on index 0 moves to 1.
        if (adapter.activity.viewPager.getCurrentItem() ==
                adapter.activity.imageResIds.size() - 1) {
            adapter.activity.onBackPressed();
        } else {
            adapter.activity.viewPager.setCurrentItem(adapter.activity.viewPager.getCurrentItem() + 1);
        }
    }
}
