/*
 * Retry action for a live column whose local cache was empty: each tap records the click and
 * reruns requestLiveList, without checking the network first.
 */
package com.obdera.accmobile.home.recommend;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

class LiveRetryListener implements View.OnClickListener {
    final LiveColumnHolder holder;

    LiveRetryListener(LiveColumnHolder holder) {
        this.holder = holder;
    }

    @Override public void onClick(View v) {
        ClickTracker.onClick(v);
        holder.requestLiveList();

    }
}
