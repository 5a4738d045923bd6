/*
 * Tracks the click, then opens the study plan screen from the schedule activity with no extras.
 */
package com.obdera.accmobile.school.ui;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class SchedulePlanListener implements android.view.View.OnClickListener {
    final SchoolScheduleActivity activity;

    SchedulePlanListener(SchoolScheduleActivity schoolScheduleActivity) {
        this.activity = schoolScheduleActivity;
    }

    public void onClick(View v) {
        EventTracker.onClick(v);
        Intent intent = new Intent(activity, SchoolStudyPlanActivity.class);
        activity.startActivity(intent);
    }
}
