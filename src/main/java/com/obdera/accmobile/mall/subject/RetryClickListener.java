/*
 * Retry handler for RecommendFragment's error view: it records the click, then reruns refreshData,
 * which checks the stored ids and the network again before fetching.
 */
package com.obdera.accmobile.mall.subject;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class RetryClickListener
        implements View.OnClickListener {
    final RecommendFragment owner;

    RetryClickListener(RecommendFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        owner.refreshData();
    }
}
