/*
 * Records the click with EventTracker, then finishes the download-complete screen.
 */
package com.obdera.accmobile.course.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 下载完成 返回点击事件
 */
class DownloadEndBackListener implements View.OnClickListener {
    final DownloadEndActivity activity;

    DownloadEndBackListener(DownloadEndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }
}
