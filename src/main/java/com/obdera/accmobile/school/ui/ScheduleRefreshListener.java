/*
 * Tracks the click, then reloads the schedule through the activity's loadSchedule.
 */
package com.obdera.accmobile.school.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ScheduleRefreshListener implements android.view.View.OnClickListener {
    final SchoolScheduleActivity activity;

    ScheduleRefreshListener(SchoolScheduleActivity schoolScheduleActivity) {
        this.activity = schoolScheduleActivity;
    }

    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.loadSchedule();

    }
}
