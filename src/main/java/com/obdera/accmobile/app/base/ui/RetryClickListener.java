/*
 * Tracks the tap, then reruns loadListData with the loadType last set, so a retry repeats the
 * failed refresh or load-more.
 */
package com.obdera.accmobile.app.base.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class RetryClickListener implements View.OnClickListener {
    final BaseModelListActivity activity;

    RetryClickListener(BaseModelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.loadListData();
    }
}
