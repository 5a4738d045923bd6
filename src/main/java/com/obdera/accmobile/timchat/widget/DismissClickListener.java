/*
 * Records a dialog button click through EventTracker, then dismisses the NotifyDialog given at
 * construction; NotifyDialog uses it as its default negative-button handler.
 */
package com.obdera.accmobile.timchat.widget;

import android.content.DialogInterface;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class DismissClickListener implements DialogInterface.OnClickListener {
    final NotifyDialog dialog;

    DismissClickListener(NotifyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EventTracker.logDialogClick(this, dialog, which);
        this.dialog.dismiss();
    }
}
