/*
 * Click listener that logs the click with EventTracker and then finishes the CourseWebActivity it
 * was built with.
 */
package com.obdera.accmobile.course.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ActivityFinishListener implements View.OnClickListener {
    final CourseWebActivity activity;

    ActivityFinishListener(CourseWebActivity courseWebActivity) {
        activity = courseWebActivity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        activity.finish();
    }
}
