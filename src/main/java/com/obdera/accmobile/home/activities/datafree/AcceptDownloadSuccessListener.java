/*
 * Success callback for AcceptActivity's download. It closes the progress dialog, stores the full
 * local path in the activity's fileType field, then passes that path and the file key to
 * extractArchive, so unpacking starts only after the download reports success. The strings passed
 * in by the downloader are ignored.
 */
package com.obdera.accmobile.home.activities.datafree;

import com.obdera.accmobile.analytics.AppLogger2;
import com.obdera.framework.util.ToastUtil;
import com.obdera.accmobile.home.widget.dialog.BottomDialog;
import com.obdera.startup.update.UpdateLogger;

class AcceptDownloadSuccessListener implements UpdateLogger {
    final AcceptActivity activity;
    final String folderName;
    final String fileName;
    final String fileKey;

    AcceptDownloadSuccessListener(AcceptActivity activity, String folderName,
                                   String fileName, String fileKey) {
        this.activity = activity;
        this.folderName = folderName;
        this.fileName = fileName;
        this.fileKey = fileKey;
    }

    @Override
    public void log(String... strings) {
        AppLogger2.log(">>>>>文件下载成功-->>");
        ToastUtil.show("文件下载成功");
        BottomDialog progressDialog = activity.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Uses the same directory-plus-name join as the error listener, with no separator
        // inserted.
        activity.fileType = activity.getDownloadDirectory(folderName) + fileName;
        AppLogger2.log(">>>>>fileAbsolutePath = " + activity.fileType);
        activity.extractArchive(fileKey, activity.fileType);
    }
}
