/*
 * Confirm-button handler for ExamCountdownDialog: it logs the click, runs the dialog's
 * ConfirmCallback, then dismisses the dialog.
 */
package com.obdera.accmobile.newexam.utils;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ConfirmClickListener implements View.OnClickListener {
    final ExamCountdownDialog dialog;

    ConfirmClickListener(ExamCountdownDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        // listener is not checked for null, so setListener must be called before the button can be
        // tapped.
        this.dialog.listener.onConfirm();
        this.dialog.dismiss();
    }
}
