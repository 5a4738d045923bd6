/*
 * Logs the dialog button click and cancels the dialog, which fires the dialog's cancel listener,
 * if one is set, before dismissing it.
 */
package com.obdera.accmobile.app.ui;

import android.content.DialogInterface;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

class MainDialogCancelListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MainDialogCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ClickTracker.logDialogClick(this, dialog, which);
        dialog.cancel();
    }
}
