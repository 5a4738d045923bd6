package com.obdera.accmobile.jijiao.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.download2.VideoCacheManager;
import com.obdera.framework.util.ToastUtils;

/**
 * Delete button of the download screen's edit mode: cancels and deletes the downloads of the
 * selected videos, then clears the selection.
 */
class DownloadVideoDeleteClickListener implements View.OnClickListener {
    final DownloadVideoActivity activity;

    DownloadVideoDeleteClickListener(DownloadVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.resetPendingState();
        if (activity.selectedKeys.isEmpty()) {
            ToastUtils.show(activity, "请选择要删除的视频");
            return;
        }
        activity.removeSelectedFromQueue(activity.chapters, activity.selectedKeys);
        VideoCacheManager.deleteSelectedVideos(activity.chapters, activity.selectedKeys);
        // 4: clear the selection and refresh the list (see DownloadVideoMessageHandler).
        activity.taskExecutor.sendEmptyMessage(4);
    }
}
