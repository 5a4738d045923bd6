/*
 * Starts a background save of the selected videos. isSaving is set here and cleared by
 * DownloadSaveRunnable, so further taps return early until that save finishes. resetPendingState
 * runs on every tap, even ignored ones.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class DownloadSaveClickListener implements View.OnClickListener {

    final DownloadVideoActivity activity;

    DownloadSaveClickListener(DownloadVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.resetPendingState();
        if (activity.isSaving) {
            return;
        }
        if (!activity.selectedIds.isEmpty() && activity.selectedIds.size() > 0) {
            activity.isSaving = true;
            activity.taskRunner.execute(new DownloadSaveRunnable(this));
        }
    }
}
