package com.obdera.accmobile.app.download.file;

import com.obdera.accmobile.app.download.DownloadManager;
import com.obdera.accmobile.app.download.common.entity.CommonFile;

import app.download.DownloadIndex;

import java.io.File;

public class DownloadFileUtils {

    /**
     * A file counts as downloaded only when the target name exists as a regular file in the
     * download path, not the temporary name.
     */
    public static boolean isFileDownloaded(CommonFile commonFile) {
        File file = new File(commonFile.getDownloadPath(), commonFile.getTargetName());
        return file.isFile() && file.exists();
    }

    /**
     * The download is written under the target name plus ".tmp" and keyed by the full target path,
     * so "a.pdf" in "/d" downloads as "a.pdf.tmp".
     */
    public static CommonFile createCommonFile(String str, String str2, String str3) {
        CommonFile commonFile = new CommonFile();
        commonFile.setDownloadUrl(str);
        commonFile.setDownloadPath(str2);
        commonFile.setTargetName(str3);
        commonFile.setFileName(str3 + ".tmp");
        commonFile.setDisplayName(str3);
        commonFile.setDownloadIndex(new DownloadIndex(str2 + File.separator + str3));
        return commonFile;
    }

    public static void clearTask(CommonFile commonFile) {
    }

    /**
     * Despite the name, this restarts a stopped download with status 3; a running one is left
     * alone.
     */
    public static void pauseDownload(CommonFile commonFile) {
        if (commonFile == null) {
            return;
        }
        if (DownloadManager.sharedInstance.isStopped(commonFile)) {
            commonFile.setDownloadStatus(3);
            DownloadManager.sharedInstance.startDownload(commonFile);
        }
    }
}
