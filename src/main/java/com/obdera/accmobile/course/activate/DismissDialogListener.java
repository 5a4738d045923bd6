/*
 * Cancel button of the exit confirmation. It dismisses the activity's confirmDialog rather than
 * the dialog passed in, and the import keeps going since cancelled stays false.
 */
package com.obdera.accmobile.course.activate;

import android.content.DialogInterface;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final ActivationActivity activity;

    DismissDialogListener(ActivationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EventTracker.logDialogClick(this, dialog, which);
        activity.confirmDialog.dismiss();
    }
}
