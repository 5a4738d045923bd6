/*
 * Handles the error layout's retry button by logging the click and sending the practice-data
 * request again, so the reply follows the usual response and result handler path.
 */
package com.obdera.accmobile.exam.ui.selfhelp;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class RetryClickListener implements View.OnClickListener {
    final SelfHelpPracticeActivity activity;

    RetryClickListener(SelfHelpPracticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        activity.requestPracticeData();
    }
}
