/*
 * Message handler for DownloadPathSelector that runs after the storage search. It closes the
 * progress dialog, then either reports that only one storage was found or offers a path choice.
 */
package com.obdera.accmobile.personal.activity;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

import com.obdera.framework.util.ToastUtils;

final class StorageCheckHandler extends Handler {
    final DownloadPathSelector storageDialog;

    StorageCheckHandler(DownloadPathSelector storageDialog) {
        this.storageDialog = storageDialog;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any progress dialog still showing is cancelled first, whatever the outcome.
        if (storageDialog.progressDialog != null && storageDialog.progressDialog.isShowing()) {
            storageDialog.progressDialog.cancel();
        }
        // Fewer than two paths means no second storage was found, so a short toast replaces the
        // choice dialog.
        if (storageDialog.activity.pathList.length < 2) {
            ToastUtils.showShort(storageDialog.activity.appContext, "未能识别其他存储卡！");
        } else {
            // A BadTokenException while showing the dialog is caught and printed, so it doesn't
            // escape handleMessage.
            try {
                storageDialog.showPathChoiceDialog();
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
        }
    }
}
