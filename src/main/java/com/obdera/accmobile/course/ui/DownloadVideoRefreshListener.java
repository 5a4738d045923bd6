/*
 * Reports each tap to EventTracker, then calls deleteOrDownload on the owning
 * DownloadVideoActivity, where all further logic lives.
 */
package com.obdera.accmobile.course.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class DownloadVideoRefreshListener implements View.OnClickListener {
    final DownloadVideoActivity activity;

    DownloadVideoRefreshListener(DownloadVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.deleteOrDownload();
    }
}
