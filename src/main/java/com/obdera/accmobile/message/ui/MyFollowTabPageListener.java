package com.obdera.accmobile.message.ui;

import com.obdera.baseui.indicator.view.indicator.IndicatorPagerBinder;

class MyFollowTabPageListener implements IndicatorPagerBinder.OnPageChangeListener {
    final MessageMyFollowActivity activity;

    MyFollowTabPageListener(MessageMyFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageChanged(int previousItem, int currentItem) {
        // The empty view shows only on the first tab. The values 0 and 8 are VISIBLE and GONE.
        this.activity.emptyView.setVisibility(currentItem == 0 ? 0 : 8);
    }
}
