/*
 * Handles a failed download started by OnlinePreviewActivity.startDownload. It logs the message,
 * deletes any partial file left at the target path, closes the download dialog if there is one and
 * shows a failure toast. The folder and file name it holds must match the ones given to the
 * downloader, or the wrong path is deleted.
 */
package com.obdera.accmobile.home.activities.datafree;

import com.obdera.accmobile.analytics.AppLogger2;
import com.obdera.framework.util.ToastUtil;
import com.obdera.startup.update.UpdateErrorCallback;

class DownloadErrorCallback implements UpdateErrorCallback {

    final OnlinePreviewActivity activity;
    final String folderName;
    final String fileName;

    DownloadErrorCallback(OnlinePreviewActivity activity, String folderName, String fileName) {
        this.activity = activity;
        this.folderName = folderName;
        this.fileName = fileName;
    }

    @Override
    public void onError(String msg) {
        AppLogger2.log(">>>>>文件下载失败-->>" + msg);
        String downloadDir = activity.getDownloadDir(this.folderName);
        AppLogger2.log(">>>>>文件下载失败-->>filePath=" + downloadDir + this.fileName);
        // The target path is the per-folder download directory, which ends in "/", with the file
        // name appended. This is the same directory and name that startDownload passes to
        // FileDownloader.
        String temPath = this.activity.getDownloadDir(this.folderName) + this.fileName;
        if (temPath != null) {
            //删除下载失败留下的文件
            OnlinePreviewActivity.deleteLocalFile(temPath);
        }
        if (this.activity.bottomDialog != null) this.activity.bottomDialog.dismiss();
        ToastUtil.show("文件下载失败");
    }
}
