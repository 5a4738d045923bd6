/*
 * Click handler that records the click and calls loadSchedule(false) on the face schedule
 * activity; it does not finish the activity.
 */
package com.obdera.accmobile.school.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

final class FaceScheduleCloseClickListener implements View.OnClickListener {
    final FaceScheduleActivity activity;

    FaceScheduleCloseClickListener(FaceScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        activity.loadSchedule(false);
    }
}
