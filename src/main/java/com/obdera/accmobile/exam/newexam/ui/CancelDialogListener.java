/*
 * Dialog button handler that logs the press with EventTracker and cancels the dialog; it calls
 * nothing on the activity it holds.
 */
package com.obdera.accmobile.exam.newexam.ui;

import android.content.DialogInterface;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final DoQuestionActivity activity;

    CancelDialogListener(DoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EventTracker.logDialogClick(CancelDialogListener.this, dialog, which);
        dialog.cancel();
    }

}
