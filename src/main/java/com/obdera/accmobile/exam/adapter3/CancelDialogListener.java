/*
 * Handles the not-now button of PaperListAdapter's buy dialog. It logs the click and cancels the
 * dialog, which, unlike dismiss, also fires any cancel listener.
 */
package com.obdera.accmobile.exam.adapter3;

import android.content.DialogInterface;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final PaperListAdapter owner;

    CancelDialogListener(PaperListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EventTracker.logDialogClick(this, dialog, which);
        dialog.cancel();
    }
}
