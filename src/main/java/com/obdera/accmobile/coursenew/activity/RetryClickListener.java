/*
 * Retry handler for ContinueStudyInfoFillIn: it reports the tap, resets loadingLayout's state, and
 * then calls loadData again.
 */
package com.obdera.accmobile.coursenew.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class RetryClickListener implements android.view.View.OnClickListener {

    final ContinueStudyInfoFillIn activity;

    RetryClickListener(ContinueStudyInfoFillIn activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.loadingLayout.clearState();
        activity.loadData();
    }
}
