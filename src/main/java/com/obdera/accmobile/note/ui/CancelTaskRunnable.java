package com.obdera.accmobile.note.ui;

import android.app.ProgressDialog;

class CancelTaskRunnable implements Runnable {
    final CachePermissionCallback owner;
    final ProgressDialog dialog;

    CancelTaskRunnable(CachePermissionCallback owner, ProgressDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // Runs after the progress dialog is posted. It starts the download of the ticked videos,
        // closes the dialog, ends the wait and reloads the video list.
        owner.fragment.startDownload();
        // Cancelling can fail if the window has already gone. The error is printed so the flag and
        // reload below still run.
        try {
            dialog.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        owner.fragment.pendingDownload = false;
        owner.fragment.loadVideos();
    }
}
