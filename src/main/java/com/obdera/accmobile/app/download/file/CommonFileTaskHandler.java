/*
 * DownloadQueue hooks for plain files. The add and remove hooks do nothing, and startTask finishes
 * a download by moving the temporary file onto its target name in the same folder.
 */
package com.obdera.accmobile.app.download.file;

import android.text.TextUtils;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.download.common.entity.CommonFile;
import com.obdera.framework.util.NetworkUtil;

import app.core.AppGlobals;
import com.obdera.framework.util.FileUtils;
import app.download.DownloadCallback;
import app.download.DownloadFile;
import app.download.DownloadQueue;
import app.download.model.DownloadSettings;

import java.io.File;

public class CommonFileTaskHandler implements DownloadQueue {
    @Override
    public void addTask(DownloadFile downloadFile) {
    }

    @Override
    public boolean hasTasks() {
        // True only when the device is not on Wi-Fi and the download-check setting is on.
        return (NetworkUtil.isWifi(AppGlobals.getApplicationContext()) || !DownloadSettings.getInstance().isDownloadCheck()) ? false : true;
    }

    @Override
    public void removeTask(DownloadFile downloadFile) {
    }

    @Override
    public boolean startTask(DownloadFile downloadFile, DownloadCallback downloadCallback) {
        // Needs a CommonFile with both a target name and a file name, and an existing temporary
        // file at the download path. Anything else, including null, ends in error 1002 and a
        // return value of true.
        if (downloadFile != null && (downloadFile instanceof CommonFile)) {
            CommonFile commonFile = (CommonFile) downloadFile;
            if (!TextUtils.isEmpty(commonFile.getTargetName()) && !TextUtils.isEmpty(commonFile.getFileName())) {
                String tempPath = commonFile.getDownloadPath() + File.separator + commonFile.getFileName();
                String targetPath = commonFile.getDownloadPath() + File.separator + commonFile.getTargetName();
                // The temporary file replaces any existing target file
                if (FileUtils.exists(tempPath)) {
                    if (FileUtils.exists(targetPath)) {
                        FileUtils.delete(targetPath);
                    }
                    FileUtils.renameFile(tempPath, targetPath);
                    if (downloadCallback != null) {
                        downloadCallback.onSuccess();
                        // Returns false once the file has been moved and the callback told of
                        // success.
                        return false;
                    }
                    return false;
                }
            }
        }
        if (downloadCallback != null) {
            downloadCallback.onError(String.valueOf(1002), AppGlobals.getApplicationContext().getString(R.string.downloadcontrols_check_filename_info));
            return true;
        }
        return true;
    }
}
