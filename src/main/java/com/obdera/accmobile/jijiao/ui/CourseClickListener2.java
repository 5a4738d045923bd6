/*
 * Logs the tap and asks the course activity to open its history view; all the real work happens in
 * openHistory.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class CourseClickListener2 implements View.OnClickListener {

    final CourseActivity activity;

    CourseClickListener2(CourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.openHistory();
    }
}
