/*
 * Closes the course record screen when its back button is tapped, logging the click with
 * EventTracker before finish.
 */
package com.obdera.accmobile.coursenew.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 点击返回按钮
 */
class CourseRecordBackClickListener implements View.OnClickListener {
    final CourseRecordActivity activity;

    CourseRecordBackClickListener(CourseRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }
}
