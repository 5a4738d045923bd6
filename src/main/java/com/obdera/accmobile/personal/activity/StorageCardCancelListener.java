/*
 * Negative button of the one-card dialog. It records the click and cancels the dialog, leaving
 * pathList with the single path already read; no search is started.
 */
package com.obdera.accmobile.personal.activity;

import android.content.DialogInterface;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 存储路径选择器 - STORAGE_PATH_CANCEL_LISTENER
 * 点击CancelListener时执行
 */
class StorageCardCancelListener implements DialogInterface.OnClickListener {
    
    final DownloadPathSelector owner;
    
    StorageCardCancelListener(DownloadPathSelector owner) {
        this.owner = owner;
    }
    
   @Override
    public void onClick(DialogInterface dialog, int which) {
        EventTracker.logDialogClick(this, dialog, which);
        dialog.cancel();
    }
    
}
