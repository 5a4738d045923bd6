/*
 * Carries one download request through the storage permission prompt. A denial shows a permission
 * toast. A grant checks the SD card and then hands the stored URL, folder and file name back to
 * the activity's startDownload.
 */
package com.obdera.accmobile.home.activities.datafree;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.download.DownloadManager;
import com.obdera.dlpermison.permison.callback.PermissionCallback;
import com.obdera.framework.util.ToastUtils;

class DownloadPermissionCallback implements PermissionCallback {

    final OnlinePreviewActivity activity;
    final String filePath;
    final String folderName;
    final String fileName;

    DownloadPermissionCallback(OnlinePreviewActivity activity, String filePath, String folderName, String fileName) {
        this.activity = activity;
        this.filePath = filePath;
        this.folderName = folderName;
        this.fileName = fileName;
    }

    @Override
    public void onDenied() {
        ToastUtils.show(this.activity.getBaseContext(), R.string.string_permison);
    }

    @Override
    public void onGranted() {
        // No download starts unless the SD card check passes, and this callback shows no message
        // of its own when it fails.
        if (!DownloadManager.sharedInstance.checkSdCard()) {
            return;
        }
        this.activity.startDownload(this.filePath, this.folderName, this.fileName);
    }
}
