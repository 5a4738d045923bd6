/*
 * Closes whichever dialog it is attached to, after logging the click. The activity uses it for the
 * result dialog's button, which leaves the activity open.
 */
package com.obdera.accmobile.course.activate;

import android.content.DialogInterface;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class CancelDialogListener implements DialogInterface.OnClickListener {

    final ActivationActivity activity;

    CancelDialogListener(ActivationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EventTracker.logDialogClick(this, dialog, which);
        dialog.cancel();
    }
}
