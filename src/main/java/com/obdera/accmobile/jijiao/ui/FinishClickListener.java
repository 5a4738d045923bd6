/*
 * Click handler that logs the click through EventTracker and then finishes CourseProcessActivity,
 * closing that screen.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class FinishClickListener implements View.OnClickListener {
    final CourseProcessActivity activity;

    FinishClickListener(CourseProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }
}
