/*
 * Runs on a worker thread for the matched course. It clears any earlier copy, unpacks the zip
 * through ImportExecutor, records the outcome on the current row, and posts message 10 so the
 * activity's handler starts the next file.
 */
package com.obdera.accmobile.course.activate;

import com.obdera.framework.util.DeviceUtils;
import com.obdera.framework.util.StringUtils;

import app.download.config.ImportExecutor;
import app.media.DownloadPathResolver;

import java.io.File;

class ImportRunnable implements Runnable {

    final ActivationActivity activity;

    ImportRunnable(ActivationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The folder is storagePath/cwId/ followed by the encoded videoId with the type appended.
        // For example, cwId c1, an encoded id of v9 and type 2 give storagePath/c1/v92.
        String folderPath = activity.storagePath + File.separator + activity.currentCourse.getCwId()
                + File.separator
                + StringUtils.encode(activity.currentCourse.getVideoId())
                + activity.currentCourse.getType();
        // Deletes this folder and its download record first, so a re-import starts from nothing.
        activity.cleanupFolder(folderPath);
        String zipStorePath = DownloadPathResolver.checkDownloadPathStrict(activity.context) + File.separator
                + activity.currentCourse.getCwId();
        int result = ImportExecutor.importZip(activity.context, activity.currentCourse, zipStorePath,
                activity.currentFilePath, DeviceUtils.getDeviceId(activity.context));
        // result 1 means the import succeeded; 11 to 14 are failure codes shown as status
        if (result != 1) {
            switch (result) {
                case 11:
                    activity.currentProgress.setThreadCount(11);
                    break;
                case 12:
                    activity.currentProgress.setThreadCount(12);
                    break;
                case 13:
                    activity.currentProgress.setThreadCount(13);
                    break;
                case 14:
                    activity.currentProgress.setThreadCount(14);
                    break;
                // Any other result returns here, so no status is set and message 10 is not posted.
                default:
                    return;
            }
        } else {
            // Success writes the download record and counts the file before status 1 is set.
            activity.reportImported(folderPath);
            activity.importedCount++;
            activity.currentProgress.setThreadCount(1);
        }
        activity.handler.sendEmptyMessage(10);
    }
}
