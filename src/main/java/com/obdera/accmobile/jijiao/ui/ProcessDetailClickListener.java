/*
 * Click handler that logs the click, has CourseProcessDetailActivity show its list view, and then
 * asks it to load the details.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ProcessDetailClickListener implements View.OnClickListener {
    final CourseProcessDetailActivity activity;

    ProcessDetailClickListener(CourseProcessDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.showListView();
        activity.loadDetails();
    }
}
