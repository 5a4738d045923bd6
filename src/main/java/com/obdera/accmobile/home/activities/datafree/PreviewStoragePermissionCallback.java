/*
 * Storage permission result for PreviewActivity's download. On grant it starts the download only
 * if DownloadManager.DownloadCleaner.canDownload agrees, and otherwise returns silently. On denial
 * it shows the storage-denied string and leaves the activity open.
 */
package com.obdera.accmobile.home.activities.datafree;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.download.DownloadManager;
import com.obdera.dlpermison.permison.callback.PermissionCallback;
import com.obdera.framework.util.ToastUtils;

class PreviewStoragePermissionCallback implements PermissionCallback {
    final PreviewActivity activity;

    PreviewStoragePermissionCallback(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        if (!DownloadManager.DownloadCleaner.canDownload()) {
            return;
        }
        activity.startDownload();
    }

    @Override
    public void onDenied() {
        ToastUtils.show(activity.getBaseContext(), R.string.storage_permission_denied);
    }
}
