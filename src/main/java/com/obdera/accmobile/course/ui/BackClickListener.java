/*
 * Back button handler for ReDownloadVideoActivity: it logs the click through EventTracker, then
 * finishes the activity so the user leaves this screen.
 */
package com.obdera.accmobile.course.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 退出按钮的监听
 */
class BackClickListener implements View.OnClickListener {
    final ReDownloadVideoActivity activity;

    BackClickListener(final ReDownloadVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        activity.finish();
    }
}
