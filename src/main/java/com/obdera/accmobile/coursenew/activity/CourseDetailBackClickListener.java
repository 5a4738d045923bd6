/*
 * Closes the course detail screen when its back button is tapped, recording the click with
 * EventTracker before finish.
 */
package com.obdera.accmobile.coursenew.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 点击返回按钮
 */
class CourseDetailBackClickListener implements View.OnClickListener {
    final CourseDetailActivity activity;

    CourseDetailBackClickListener(CourseDetailActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }
}
