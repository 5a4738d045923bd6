package com.obdera.accmobile.jijiao.ui;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.download.DownloadManager;
import com.obdera.accmobile.jijiao.entity.Video;
import com.obdera.dlpermison.permison.callback.PermissionCallback;
import com.obdera.framework.util.ToastUtils;

class DownloadPermissionCallback implements PermissionCallback {
    final VideoActivity activity;
    final Video video;

    DownloadPermissionCallback(VideoActivity videoActivity, Video video) {
        this.activity = videoActivity;
        this.video = video;
    }

    @Override
    public void onDenied() {
        ToastUtils.show(activity.getBaseContext(), R.string.permission_fail_en);
    }

    @Override
    public void onGranted() {
        // When the SD card check fails, nothing starts and the pending state is kept.
        if (!DownloadManager.sharedInstance.checkSdCard()) {
            return;
        }
        activity.startDownload(this.video);
        activity.resetPendingState();
    }
}
