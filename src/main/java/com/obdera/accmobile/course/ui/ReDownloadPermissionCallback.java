/*
 * Handles the storage-permission result for ReDownloadVideoActivity. A denial shows a toast. On
 * grant, if the SD card check passes, the activity is flagged as requesting, a loading dialog that
 * cannot be dismissed is shown, DismissDialogTask is queued with that dialog, and the list is
 * refreshed at once.
 */
package com.obdera.accmobile.course.ui;

import android.app.ProgressDialog;

import com.obdera.accmobile.R;
import com.obdera.baseui.widget.LoadingDialogFactory;
import com.obdera.accmobile.app.download.DownloadManager;
import com.obdera.dlpermison.permison.callback.PermissionCallback;
import com.obdera.framework.util.ToastUtils;

class ReDownloadPermissionCallback implements PermissionCallback {
    final ReDownloadVideoActivity activity;

    ReDownloadPermissionCallback(ReDownloadVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDenied() {
        ToastUtils.showTextRes(activity.getBaseContext(), R.string.permission_storage_deny);
    }

    @Override
    public void onGranted() {
        // A failed SD card check returns with no dialog, no toast and no refresh.
        if (!DownloadManager.sharedInstance.checkSdCard())
            return;
        activity.requestingPermission = true;
        ProgressDialog loadWaitDialog = LoadingDialogFactory.create(activity.activity, activity.getString(R.string.alert_loading));
        loadWaitDialog.setCancelable(false);
        try {
            loadWaitDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.messageHandler.execute(new DismissDialogTask(this, loadWaitDialog));
        activity.refreshList();
    }
}
