/*
 * Back-button handler for the course screen: it logs the click, finishes the activity, then
 * replaces the exit transition with no enter animation and a fixed exit animation resource.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class CourseBackClickListener implements View.OnClickListener {

    final CourseActivity activity;

    CourseBackClickListener(CourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
        activity.overridePendingTransition(0, 2130772041);
    }
}
