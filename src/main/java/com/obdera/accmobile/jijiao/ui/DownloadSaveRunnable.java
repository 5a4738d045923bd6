/*
 * Background body of the save action: it saves the selection in the activity and in
 * VideoCacheManager, reports state 4 through the task runner, and finally clears isSaving so the
 * save button accepts taps again.
 */
package com.obdera.accmobile.jijiao.ui;

import com.obdera.accmobile.download2.VideoCacheManager;

class DownloadSaveRunnable implements Runnable {

    final DownloadSaveClickListener listener;

    DownloadSaveRunnable(DownloadSaveClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.saveSelected(listener.activity.chapters, listener.activity.selectedIds);
        VideoCacheManager.saveSelected(listener.activity.chapters, listener.activity.selectedIds);
        listener.activity.taskRunner.sendState(4);
        listener.activity.isSaving = false;
    }
}
