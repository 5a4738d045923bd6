/*
 * Retries the selected downloads on the calling thread. Unlike load and save, retrySelected runs
 * synchronously here. isRetrying is therefore set and cleared around that one call and only blocks
 * re-entry during it. An empty selection does nothing.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class DownloadRetryClickListener implements View.OnClickListener {

    final DownloadVideoActivity activity;

    DownloadRetryClickListener(DownloadVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.resetPendingState();
        if (activity.isRetrying) {
            return;
        }
        if (!activity.selectedIds.isEmpty() && activity.selectedIds.size() > 0) {
            activity.isRetrying = true;
            activity.retrySelected();
            activity.isRetrying = false;
        }
    }
}
