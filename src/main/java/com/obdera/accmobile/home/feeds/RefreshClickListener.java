/*
 * Click handler for a HomeRecommendFragment refresh control: it records the click with
 * EventTracker, then asks the owner to reload through refreshData.
 */
package com.obdera.accmobile.home.feeds;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 刷新
 */
class RefreshClickListener implements View.OnClickListener {
    final HomeRecommendFragment owner;

    RefreshClickListener(HomeRecommendFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        owner.refreshData();
    }
}
