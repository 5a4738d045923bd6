/*
 * Storage-permission result for VideoActivity: denial shows a hint toast, and a grant starts a
 * download only if the SD card check passes.
 */
package com.obdera.accmobile.jijiao.ui;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.download.DownloadManager;
import com.obdera.dlpermison.permison.callback.PermissionCallback;
import com.obdera.framework.util.ToastUtils;

class VideoPermissionCallback implements PermissionCallback {
    final VideoActivity activity;

    VideoPermissionCallback(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDenied() {
        ToastUtils.show(activity, R.string.phone_store_denied_hint);
    }

    @Override
    public void onGranted() {
        if (DownloadManager.sharedInstance.checkSdCard()) {
            // initDownload runs before startDownload, and neither runs when checkSdCard returns
            // false.
            activity.initDownload();
            activity.startDownload();
        }
    }
}
