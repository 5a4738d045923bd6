/*
 * Runs after the permission request that starts all downloads. On grant, a failed checkSdCard ends
 * it without loading and without resetting the permission flag; otherwise startLoading runs, then
 * resetPermissionFlag.
 */
package com.obdera.accmobile.course.ui;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.download.DownloadManager;
import com.obdera.dlpermison.permison.callback.PermissionCallback;
import com.obdera.framework.util.ToastUtils;

/** 全部开始下载的权限回调 */
class DownloadAllPermissionCallback implements PermissionCallback {
    final DownloadingActivity activity;

    DownloadAllPermissionCallback(DownloadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        if (!DownloadManager.sharedInstance.checkSdCard()) {
            return;
        }
        activity.startLoading();
        activity.resetPermissionFlag();
    }

    @Override
    public void onDenied() {
        // Denial only shows the video_download_permission string and leaves the permission flag as
        // it was.
        ToastUtils.show(activity.getBaseContext(), R.string.video_download_permission);
    }
}
