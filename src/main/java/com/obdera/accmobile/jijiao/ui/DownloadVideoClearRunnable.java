/*
 * Empties the download queue, deletes the cached chapters and posts message 1 to taskExecutor only
 * when that deletion reports success; requestingVideos is reset to false either way.
 */
package com.obdera.accmobile.jijiao.ui;

import com.obdera.accmobile.download2.VideoCacheManager;

class DownloadVideoClearRunnable implements Runnable {
    final DownloadVideoActivity activity;

    DownloadVideoClearRunnable(DownloadVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.downloadQueue.clear();
        if(VideoCacheManager.deleteChapters(this.activity.chapters)) {
            this.activity.taskExecutor.sendEmptyMessage(1);
        }

        this.activity.requestingVideos = false;
    }
}
