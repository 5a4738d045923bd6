/*
 * Records the click with the event tracker, then opens the study plan screen from the face
 * schedule activity with no extras.
 */
package com.obdera.accmobile.school.ui;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class FaceSchedulePlanListener implements android.view.View.OnClickListener {
    final FaceScheduleActivity activity;

    FaceSchedulePlanListener(FaceScheduleActivity schoolScheduleActivity) {
        this.activity = schoolScheduleActivity;
    }

    public void onClick(View v) {
        EventTracker.onClick(v);
        Intent intent = new Intent(activity, SchoolStudyPlanActivity.class);
        activity.startActivity(intent);
    }
}
