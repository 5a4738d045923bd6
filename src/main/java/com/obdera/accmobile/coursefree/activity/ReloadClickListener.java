/*
 * Click handler that records the click with EventTracker and then calls the activity's
 * setupCourseList.
 */
package com.obdera.accmobile.coursefree.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 重新加载
 */
class ReloadClickListener implements View.OnClickListener {

    final CourseFreeSubjectActivity activity;

    ReloadClickListener(CourseFreeSubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.setupCourseList();
    }
}
