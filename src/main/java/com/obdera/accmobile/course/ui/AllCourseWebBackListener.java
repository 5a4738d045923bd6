/*
 * Reports each tap to EventTracker, then closes the AllCourseWebActivity passed to the
 * constructor.
 */
package com.obdera.accmobile.course.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/** 点击直接 finish，不经过 onBackPressed */
class AllCourseWebBackListener implements View.OnClickListener {
    final AllCourseWebActivity activity;

    AllCourseWebBackListener(AllCourseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }
}
