/*
 * Reloads the course record screen on tap, hiding the error view and showing the loading view
 * before loadPageData, so the user sees progress instead of the old error.
 */
package com.obdera.accmobile.coursenew.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 点击刷新
 */
class CourseRecordRefreshClickListener implements View.OnClickListener {
    final CourseRecordActivity activity;

    CourseRecordRefreshClickListener(CourseRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.hideErrorView();
        activity.showLoadingView();
        activity.loadPageData();
    }
}
