/*
 * Starts the download, closes the progress dialog, and then clears the activity's
 * requestingPermission flag. It reaches the activity through the permission callback.
 */
package com.obdera.accmobile.course.ui;

import android.app.ProgressDialog;

class DismissDialogTask implements Runnable {
    final ReDownloadPermissionCallback activity;
    final ProgressDialog dialog;

    DismissDialogTask(ReDownloadPermissionCallback activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        activity.activity.startDownload();

        // A failure to cancel the dialog is printed and ignored, so the flag below is still reset.
        try {
            dialog.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }

        activity.activity.requestingPermission = false;
    }
}
