/*
 * Starts a background load of the selected videos. The isLoading flag is set here and cleared by
 * DownloadLoadRunnable when it finishes, so repeat taps return early while a load runs. An empty
 * selection starts nothing.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class DownloadLoadClickListener implements View.OnClickListener {

    final DownloadVideoActivity activity;

    DownloadLoadClickListener(DownloadVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.resetPendingState();
        if (activity.isLoading) {
            return;
        }
        if (!activity.selectedIds.isEmpty() && activity.selectedIds.size() > 0) {
            activity.isLoading = true;
            activity.taskRunner.execute(new DownloadLoadRunnable(this));
        }
    }
}
