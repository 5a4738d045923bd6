/*
 * Reports each tap to EventTracker, then ends the DownloadVideoActivity passed in, closing that
 * screen at once.
 */
package com.obdera.accmobile.course.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/** 点击直接 finish，不经过 onBackPressed */
class DownloadVideoFinishListener implements View.OnClickListener {
    final DownloadVideoActivity activity;

    DownloadVideoFinishListener(DownloadVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }
}
