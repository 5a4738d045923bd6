/*
 * Background body of the load action: it applies the selection in the activity and in
 * VideoCacheManager, reports state 2 through the task runner, then clears isLoading.
 */
package com.obdera.accmobile.jijiao.ui;

import com.obdera.accmobile.download2.VideoCacheManager;

class DownloadLoadRunnable implements Runnable {

    final DownloadLoadClickListener listener;

    DownloadLoadRunnable(DownloadLoadClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.loadSelected(listener.activity.chapters, listener.activity.selectedIds);
        VideoCacheManager.loadSelected(listener.activity.chapters, listener.activity.selectedIds);
        listener.activity.taskRunner.sendState(2);
        // This is cleared last, after sendState, so a new tap cannot start another load while this
        // one is still running.
        listener.activity.isLoading = false;
    }
}
