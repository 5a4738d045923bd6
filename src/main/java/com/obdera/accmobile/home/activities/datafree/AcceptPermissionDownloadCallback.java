/*
 * Permission result for AcceptActivity's download. On grant it asks
 * DownloadManager.DownloadCleaner.canDownload whether to go on, then starts the download for the
 * captured folder, name and key. On denial it only shows the storage-denied string.
 */
package com.obdera.accmobile.home.activities.datafree;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.download.DownloadManager;
import com.obdera.dlpermison.permison.callback.PermissionCallback;
import com.obdera.framework.util.ToastUtils;

class AcceptPermissionDownloadCallback implements PermissionCallback {
    final AcceptActivity activity;
    final String folderName;
    final String fileName;
    final String fileKey;

    AcceptPermissionDownloadCallback(AcceptActivity activity, String folderName,
                                      String fileName, String fileKey) {
        this.activity = activity;
        this.folderName = folderName;
        this.fileName = fileName;
        this.fileKey = fileKey;
    }

    @Override
    public void onGranted() {
        if (!DownloadManager.DownloadCleaner.canDownload()) {
            return;
        }
        // The flag is set before startFileDownload and reset right after that call returns, so it
        // is true only while the call runs.
        activity.pendingDownload = true;
        activity.startFileDownload(folderName, fileName, fileKey);
        activity.resetPendingDownload();
    }

    @Override
    public void onDenied() {
        ToastUtils.show(activity.getBaseContext(), R.string.storage_permission_denied);
    }
}
