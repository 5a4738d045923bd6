/*
 * Tracks the click, then opens the school classes screen from the schedule activity with no
 * extras.
 */
package com.obdera.accmobile.school.ui;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ScheduleToClassesListener implements android.view.View.OnClickListener {
    final SchoolScheduleActivity activity;

    ScheduleToClassesListener(SchoolScheduleActivity schoolScheduleActivity) {
        this.activity = schoolScheduleActivity;
    }

    public void onClick(View v) {
        EventTracker.onClick(v);
        Intent intent = new Intent(activity, SchoolClassesActivity.class);
        activity.startActivity(intent);
    }
}
