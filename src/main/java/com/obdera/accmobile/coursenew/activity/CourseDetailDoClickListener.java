/*
 * Starts the course detail screen's unfinished exam when its button is tapped, after logging the
 * click through EventTracker.
 */
package com.obdera.accmobile.coursenew.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class CourseDetailDoClickListener implements View.OnClickListener {
    final CourseDetailActivity activity;

    CourseDetailDoClickListener(CourseDetailActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.startUnfinishedExam();
    }
}
