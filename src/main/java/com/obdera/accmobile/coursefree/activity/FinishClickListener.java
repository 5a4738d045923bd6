/*
 * Back-button handler that records the click, finishes the activity and then sends the activity's
 * back-click event.
 */
package com.obdera.accmobile.coursefree.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 结束Activity
 */
class FinishClickListener implements View.OnClickListener {

    final CourseFreeSubjectActivity activity;

    FinishClickListener(CourseFreeSubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // finish() does not end this method, so trackBackClick still runs after it.
        activity.finish();
        activity.trackBackClick();
    }
}
