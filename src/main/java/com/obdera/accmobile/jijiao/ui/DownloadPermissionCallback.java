package com.obdera.accmobile.jijiao.ui;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.download.DownloadManager;
import com.obdera.accmobile.jijiao.entity.Video;
import com.obdera.dlpermison.permison.callback.PermissionCallback;
import com.obdera.framework.util.ToastUtils;

/**
 * Storage-permission answer before a download: for {@link VideoActivity} it downloads one video, for
 * {@link DownloadVideoActivity} it starts that screen's pending download.
 */
class DownloadPermissionCallback implements PermissionCallback {
    final VideoActivity activity;
    final Video video;
    final DownloadVideoActivity downloadActivity;

    DownloadPermissionCallback(VideoActivity videoActivity, Video video) {
        this.activity = videoActivity;
        this.video = video;
        this.downloadActivity = null;
    }

    DownloadPermissionCallback(DownloadVideoActivity activity) {
        this.activity = null;
        this.video = null;
        this.downloadActivity = activity;
    }

    @Override
    public void onDenied() {
        if (downloadActivity != null) {
            ToastUtils.showToast(downloadActivity.getBaseContext(), R.string.no_sdcard_permison);
            return;
        }
        ToastUtils.show(activity.getBaseContext(), R.string.permission_fail_en);
    }

    /**
     * Without a usable SD card, nothing is downloaded and the pending state is kept.
     */
    @Override
    public void onGranted() {
        if (!DownloadManager.sharedInstance.checkSdCard()) {
            return;
        }
        if (downloadActivity != null) {
            downloadActivity.startDownload();
            // Reset only after the download has started.
            downloadActivity.resetPendingState();
            return;
        }
        activity.startDownload(this.video);
        activity.resetPendingState();
    }
}
