/*
 * Tracks the click, then finishes the schedule activity.
 */
package com.obdera.accmobile.school.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ScheduleCloseListener implements android.view.View.OnClickListener {
    final SchoolScheduleActivity activity;

    ScheduleCloseListener(SchoolScheduleActivity schoolScheduleActivity) {
        this.activity = schoolScheduleActivity;
    }

    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }
}
