/*
 * Completion callback set on the FileDownloader; the log arguments are ignored and the call just
 * passes the download path to the activity.
 */
package com.obdera.accmobile.wzwpractice.activity;

import com.obdera.startup.update.UpdateLogger;

import java.io.File;

class DownloadFinishListener implements UpdateLogger {
    final PDFViewActivity activity;

    DownloadFinishListener(PDFViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void log(String... values) {
        // No suffix here, because handleDownloadedFile appends it when renaming.
        String directory = activity.getDownloadDirectory() + File.separator + activity.title;
        activity.handleDownloadedFile(directory);
    }
}
