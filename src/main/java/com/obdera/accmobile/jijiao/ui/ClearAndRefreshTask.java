/*
 * Runnable for a VideoActivity that clears the selected video IDs and pauses downloads for the
 * activity's chapters. It posts message 1 to the activity's msgHandler only when that pause call
 * returns true.
 */
package com.obdera.accmobile.jijiao.ui;

import com.obdera.accmobile.download2.VideoCacheManager;

class ClearAndRefreshTask implements Runnable {
    final VideoActivity activity;

    ClearAndRefreshTask(VideoActivity videoActivity) {
        this.activity = videoActivity;
    }

    @Override
    public void run() {
        VideoActivity videoActivity = this.activity;
        videoActivity.curSelectedVideoID.clear();

        if (VideoCacheManager.pauseAllDownloads(this.activity.chapters)) {
            this.activity.msgHandler.sendEmptyMessage(1);
        }
    }
}
