/*
 * Page-change listener for MessageMyFollowActivity's tab indicator that toggles the activity's
 * emptyView on each tab switch. Only the new index matters; previousItem is not read.
 */
package com.obdera.accmobile.message.ui;

import android.view.View;

import com.obdera.baseui.indicator.view.indicator.IndicatorPagerBinder;

class MyFollowTabPageListener implements IndicatorPagerBinder.OnPageChangeListener {
    final MessageMyFollowActivity activity;

    MyFollowTabPageListener(MessageMyFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageChanged(int previousItem, int currentItem) {
        // The empty view shows only on the first tab.
        this.activity.emptyView.setVisibility(currentItem == 0 ? View.VISIBLE : View.GONE);
    }
}
