/*
 * Finishes the Activity passed as the second constructor argument when tapped, logging the click
 * first.
 */
package com.obdera.accmobile.coursenew.activity;

import android.app.Activity;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class CourseDetailFinishClickListener implements View.OnClickListener {
    final CourseDetailActivity courseActivity;
    final Activity activity;

    CourseDetailFinishClickListener(CourseDetailActivity courseActivity, Activity activity) {
        this.courseActivity = courseActivity;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // With a null activity the tap does nothing beyond the logged click.
        if (activity != null) {
            activity.finish();
        }
    }
}
