package com.obdera.accmobile.jijiao.ui;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.download.DownloadManager;
import com.obdera.dlpermison.permison.callback.PermissionCallback;
import com.obdera.framework.util.ToastUtils;

class DownloadPermissionCallback implements PermissionCallback {

    final DownloadVideoActivity activity;

    DownloadPermissionCallback(DownloadVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDenied() {
        ToastUtils.showToast(activity.getBaseContext(), R.string.no_sdcard_permison);
    }

    /**
     * Without a usable SD card, nothing is downloaded and the pending state is not reset.
     */
    @Override
    public void onGranted() {
        if (!DownloadManager.sharedInstance.checkSdCard()) return;
        activity.startDownload();
        // Reset only after the download has started.
        activity.resetPendingState();
    }
}
