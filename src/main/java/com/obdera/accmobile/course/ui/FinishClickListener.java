/*
 * Close button handler for DownloadMyActivity: it records the click through EventTracker and then
 * finishes the activity.
 */
package com.obdera.accmobile.course.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 关闭页面的点击监听
 */
class FinishClickListener implements View.OnClickListener {
    final DownloadMyActivity activity;

    FinishClickListener(final DownloadMyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 打点
        EventTracker.onClick(v);

        activity.finish();
    }
}
