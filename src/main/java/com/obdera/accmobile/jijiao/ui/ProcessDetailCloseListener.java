/*
 * Close-button handler that logs the click through EventTracker and then finishes
 * CourseProcessDetailActivity, leaving the detail screen.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ProcessDetailCloseListener implements View.OnClickListener {
    final CourseProcessDetailActivity activity;

    ProcessDetailCloseListener(CourseProcessDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }
}
