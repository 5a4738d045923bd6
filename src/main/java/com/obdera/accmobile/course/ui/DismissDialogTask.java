package com.obdera.accmobile.course.ui;

import android.app.ProgressDialog;

class DismissDialogTask implements Runnable {
    final PermissionCallback activity;
    final ProgressDialog dialog;

    DismissDialogTask(PermissionCallback activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * The download starts before the dialog closes. A failure to cancel the dialog is only
     * printed, so requesting is still reset to false.
     */
    @Override
    public void run() {
        activity.activity.startDownload();

        try {
            dialog.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }

        activity.activity.requesting = false;
    }
}
