/*
 * Retry handler for ContinueStudyRecord: it reports the tap, clears loadingLayout's state, then
 * calls loadData again.
 */
package com.obdera.accmobile.coursenew.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class RecordRetryClickListener implements android.view.View.OnClickListener {

    final ContinueStudyRecord activity;

    RecordRetryClickListener(ContinueStudyRecord activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // clearState runs before loadData, so the reload starts from a reset layout.
        activity.loadingLayout.clearState();
        activity.loadData();
    }
}
