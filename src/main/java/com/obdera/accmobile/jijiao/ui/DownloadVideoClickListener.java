/*
 * Sends the click to EventTracker first, then lets DownloadVideoActivity.handleBack decide how to
 * leave the screen; the view is used only for tracking.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/** Click listener: tracks the click and calls handleBack */
class DownloadVideoClickListener implements View.OnClickListener {
    final DownloadVideoActivity activity;
    DownloadVideoClickListener(DownloadVideoActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.handleBack();
    }
}
