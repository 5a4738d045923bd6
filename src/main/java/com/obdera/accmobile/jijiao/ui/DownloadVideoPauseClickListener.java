package com.obdera.accmobile.jijiao.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.download2.VideoCacheManager;
import com.obdera.framework.util.ToastUtils;

/**
 * Pause button of the download screen's edit mode: pauses the selected videos that are
 * downloading, then clears the selection.
 */
class DownloadVideoPauseClickListener implements View.OnClickListener {
    final DownloadVideoActivity activity;

    DownloadVideoPauseClickListener(DownloadVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.resetPendingState();
        if (activity.selectedKeys.isEmpty()) {
            ToastUtils.show(activity, "请选择要暂停的视频");
            return;
        }
        VideoCacheManager.pauseSelectedVideos(activity.chapters, activity.selectedKeys);
        // 2: clear the selection and refresh the list (see DownloadVideoMessageHandler).
        activity.taskExecutor.sendEmptyMessage(2);
    }
}
