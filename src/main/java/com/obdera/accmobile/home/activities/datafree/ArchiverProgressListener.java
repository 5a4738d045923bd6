/*
 * Progress listener for extracting an archive into AcceptActivity. onStart shows the loading view,
 * onProgress writes the current and total file counts into its title, and onFinish deletes the
 * archive file and hides the view.
 */
package com.obdera.accmobile.home.activities.datafree;

import java.io.File;

import com.obdera.accmobile.analytics.AppLogger2;
import com.obdera.accmobile.home.activities.datafree.unrar.ExtractListener;
import com.obdera.framework.log.Logger;

class ArchiverProgressListener implements ExtractListener {
    final AcceptActivity activity;
    final String archivePath;
    final String archiveExt;

    ArchiverProgressListener(AcceptActivity activity, String archivePath, String archiveExt) {
        this.activity = activity;
        this.archivePath = archivePath;
        this.archiveExt = archiveExt;
    }

    @Override
    public void onProgress(int fileNum, int total) {
        // For example, fileNum 3 and total 10 show 正在解压...3/10.
        activity.loadingView.getTitleView().setText("正在解压..." + fileNum + "/" + total);
        AppLogger2.log(">>>>>>>>>>>>>>onProgressArchiver: " + fileNum);
    }

    @Override
    public void onStart() {
        AppLogger2.log(">>>>>>>>>>>>>>onStartArchiver");
        activity.loadingView.showView();
    }

    @Override
    public void onFinish() {
        AppLogger2.log(">>>>>>>>>>>>>>onEndArchiver");
        // The archive path is rebuilt as path, dot, extension; for example /data/pack with zip
        // gives /data/pack.zip. Only a regular file at that path is deleted, and a missing file is
        // skipped silently.
        String path = archivePath + "." + archiveExt;
        if (path != null) {
            File file = new File(path);
            if (file.isFile()) {
                file.delete();
                Logger.error("delFile", "file delete 文件已删除");
            }
            file.exists();
            // The loading view is hidden in both branches, whether or not a file was deleted.
            activity.loadingView.hideView();
        } else {
            activity.loadingView.hideView();
        }
    }
}
