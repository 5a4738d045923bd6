/*
 * Permission result for starting a download in DownloadVideoActivity: a denial shows the
 * go_to_settings toast, and a grant requests download info and resets pending state only if
 * DownloadManager.checkSdCard passes.
 */
package com.obdera.accmobile.jijiao.ui;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.download.DownloadManager;
import com.obdera.dlpermison.permison.callback.PermissionCallback;
import com.obdera.framework.util.ToastUtils;

class DownloadVideoPermissionListener implements PermissionCallback {
    final DownloadVideoActivity activity;

    DownloadVideoPermissionListener(DownloadVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionDenied() {
        ToastUtils.showRes(this.activity.getBaseContext(), R.string.go_to_settings);
    }

    @Override
    public void onPermissionGranted() {
        // If the card check fails nothing else happens here, so pending state is left as it was.
        if(!DownloadManager.sharedInstance.checkSdCard()) {
            return;
        }

        this.activity.requestDownloadInfo();
        this.activity.resetPendingState();
    }
}
