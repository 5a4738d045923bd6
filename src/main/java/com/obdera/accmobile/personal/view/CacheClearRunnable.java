/*
 * Task queued on the download settings view once clearing is confirmed; running it calls
 * DownloadManager.DownloadCleaner.clearAll().
 */
package com.obdera.accmobile.personal.view;

import com.obdera.accmobile.app.download.DownloadManager;

class CacheClearRunnable implements Runnable {
    final ExitConfirmClickListener owner;

    CacheClearRunnable(ExitConfirmClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        DownloadManager.DownloadCleaner.clearAll();
    }
}
