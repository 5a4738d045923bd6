/*
 * Reports each tap to EventTracker, then finishes the DownloadingActivity that built it.
 */
package com.obdera.accmobile.course.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/** 点击后关闭页面 */
class DownloadingBackListener implements View.OnClickListener {
    final DownloadingActivity activity;

    DownloadingBackListener(DownloadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }
}
