/*
 * Success callback for OnlinePreviewActivity's download. It closes the bottom dialog if present,
 * builds the local path from download directory and file name, and passes that path with the file
 * key to renameWithExtension.
 */
package com.obdera.accmobile.home.activities.datafree;

import java.io.File;

import com.obdera.accmobile.analytics.AppLogger2;
import com.obdera.framework.util.ToastUtil;
import com.obdera.startup.update.UpdateLogger;

class OnlinePreviewDownloadListener implements UpdateLogger {
    final OnlinePreviewActivity activity;
    final String folderName;
    final String fileName;
    final String fileKey;

    OnlinePreviewDownloadListener(OnlinePreviewActivity activity, String folderName,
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
        if (activity.bottomDialog != null) {
            activity.bottomDialog.dismiss();
        }
        // Unlike the AcceptActivity listeners, this join inserts File.separator; for example,
        // directory /x/pack and name a give /x/pack/a.
        String filePath = activity.getDownloadDir(folderName) + File.separator + fileName;
        activity.renameWithExtension(fileKey, filePath);
    }
}
