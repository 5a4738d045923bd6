/*
 * Failure callback for AcceptActivity's download. It logs the error and the target path, deletes
 * any partial file at that path, closes the progress dialog and shows a failure toast. The folder
 * and file name are fixed at construction.
 */
package com.obdera.accmobile.home.activities.datafree;

import com.obdera.accmobile.analytics.AppLogger2;
import com.obdera.framework.util.ToastUtil;
import com.obdera.accmobile.home.widget.dialog.BottomDialog;
import com.obdera.startup.update.UpdateErrorCallback;

class AcceptDownloadErrorListener implements UpdateErrorCallback {
    final AcceptActivity activity;
    final String folderName;
    final String fileName;

    AcceptDownloadErrorListener(AcceptActivity activity, String folderName, String fileName) {
        this.activity = activity;
        this.folderName = folderName;
        this.fileName = fileName;
    }

    @Override
    public void onError(String s) {
        AppLogger2.log(">>>>>文件下载失败-->>" + s);
        AppLogger2.log(">>>>>文件下载失败-->>" + "filePath=" + activity.getDownloadDirectory(folderName) + fileName);
        // The directory string is joined directly to the file name with no separator added, so the
        // directory value must already end in one for the delete to reach the right file.
        String filePath = activity.getDownloadDirectory(folderName) + fileName;
        if (filePath != null) {
            AcceptActivity.deleteDownloadedFile(filePath);
        }
        // The dialog is read into a local before the null check; it is dismissed, but the activity
        // field stays set.
        BottomDialog progressDialog = activity.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        ToastUtil.show("文件下载失败");
    }
}
