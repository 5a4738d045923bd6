/*
 * Starts the download on the activity held by the PermissionCallbackHandler, then closes the
 * progress dialog and clears requestingPermission.
 */
package com.obdera.accmobile.course.ui;

import android.app.ProgressDialog;

/**
 * 开始下载后关闭进度框并重置状态
 */
class ResetStateRunnable implements Runnable {
    final PermissionCallbackHandler presenter;
    final ProgressDialog dialog;

    ResetStateRunnable(final PermissionCallbackHandler presenter, final ProgressDialog dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        presenter.activity.startDownload();
        // A failure in cancel is only printed, so requestingPermission is still reset and later
        // permission requests are not blocked.
        try {
            dialog.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        presenter.activity.requestingPermission = false;
    }
}
