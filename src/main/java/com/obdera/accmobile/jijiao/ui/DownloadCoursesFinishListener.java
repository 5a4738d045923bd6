/*
 * Reports the tap to EventTracker and then finishes the DownloadCoursesActivity this listener was
 * built with, so the button closes that screen.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class DownloadCoursesFinishListener implements View.OnClickListener {
    final DownloadCoursesActivity activity;

    DownloadCoursesFinishListener(DownloadCoursesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        activity.finish();
    }

}
