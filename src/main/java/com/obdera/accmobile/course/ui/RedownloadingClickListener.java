/*
 * Opens DownloadingActivity from ReDownloadVideoActivity after logging the click.
 */
package com.obdera.accmobile.course.ui;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 查看正在下载视频的点击事件
 */
class RedownloadingClickListener implements View.OnClickListener {
    final ReDownloadVideoActivity activity;

    RedownloadingClickListener(final ReDownloadVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 打点
        EventTracker.onClick(v);
        Intent i = new Intent(activity.context, DownloadingActivity.class);
        // classId is sent under the "mediaType" extra key, so a receiver must read it by that
        // name.
        i.putExtra("mediaType", activity.classId);
        activity.startActivity(i);
    }
}
