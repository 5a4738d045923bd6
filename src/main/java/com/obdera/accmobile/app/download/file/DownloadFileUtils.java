/*
 * Helpers that create plain-file download records with a temporary name and check or restart them
 * through DownloadManager.
 */
package com.obdera.accmobile.app.download.file;

import com.obdera.accmobile.app.download.DownloadManager;
import com.obdera.accmobile.app.download.common.entity.CommonFile;

import app.download.DownloadIndex;

import java.io.File;

public class DownloadFileUtils {

    public static boolean isFileDownloaded(CommonFile commonFile) {
        // Checks the final target name, not the temporary file; commonFile must be non-null.
        File file = new File(commonFile.getDownloadPath(), commonFile.getTargetName());
        return file.isFile() && file.exists();
    }

    public static CommonFile createCommonFile(String downloadUrl, String downloadPath, String targetName) {
        CommonFile commonFile = new CommonFile();
        commonFile.setDownloadUrl(downloadUrl);
        commonFile.setDownloadPath(downloadPath);
        commonFile.setTargetName(targetName);
        // For example, path /dl and target a.pdf give file name a.pdf.tmp and index key /dl/a.pdf.
        // This matches the temp-to-target rename in CommonFileTaskHandler.
        commonFile.setFileName(targetName + ".tmp");
        commonFile.setDisplayName(targetName);
        commonFile.setDownloadIndex(new DownloadIndex(downloadPath + File.separator + targetName));
        return commonFile;
    }

    public static void clearTask(CommonFile commonFile) {
    }

    public static void pauseDownload(CommonFile commonFile) {
        if (commonFile == null) {
            return;
        }
        // Acts only on a stopped file: sets status 3 and starts the download again; other states
        // are left alone.
        if (DownloadManager.sharedInstance.isStopped(commonFile)) {
            commonFile.setDownloadStatus(3);
            DownloadManager.sharedInstance.startDownload(commonFile);
        }
    }
}
