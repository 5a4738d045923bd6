/*
 * Dialog button handler for DownloadPathSelector. It logs the click, cancels the dialog, then
 * calls startSearch, so the dialog is closed before the search begins.
 */
package com.obdera.accmobile.personal.activity;

import android.content.DialogInterface;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

final class StorageDialogCancelListener implements DialogInterface.OnClickListener {
    final DownloadPathSelector storageDialog;

    StorageDialogCancelListener(DownloadPathSelector storageDialog) {
        this.storageDialog = storageDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EventTracker.logDialogClick(this, dialog, which);
        dialog.cancel();
        storageDialog.startSearch();
    }
}
