/*
 * Handles the negative button of the download prompt that MoreAppDialogHelper builds: it records
 * the click with EventTracker and then dismisses the dialog.
 */
package com.obdera.accmobile.personal.view;

import android.content.DialogInterface;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 *  取消
 */
class AppDownloadDismissListener implements DialogInterface.OnClickListener {
    final MoreAppDialogHelper owner;

    AppDownloadDismissListener(MoreAppDialogHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        EventTracker.logDialogClick(this,dialogInterface,which);
        dialogInterface.dismiss();
    }
}
