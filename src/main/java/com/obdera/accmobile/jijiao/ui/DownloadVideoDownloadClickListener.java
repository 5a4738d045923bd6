package com.obdera.accmobile.jijiao.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.framework.util.ToastUtils;

/**
 * Download button of the download screen's edit mode: downloads the selected videos, once the
 * network and the storage permission allow it.
 */
class DownloadVideoDownloadClickListener implements View.OnClickListener {
    final DownloadVideoActivity activity;

    DownloadVideoDownloadClickListener(DownloadVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (activity.selectedKeys.isEmpty()) {
            ToastUtils.show(activity, "请选择要下载的视频");
            return;
        }
        activity.requestCacheSelected();
    }
}
