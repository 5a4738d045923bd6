/*
 * Logs a click with EventTracker and dismisses the ConfirmDialog given at construction; the
 * activity reference is kept but not called here.
 */
package com.obdera.accmobile.exam.newexam.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.baseui.widget.ConfirmDialog;

class DialogDismissListener implements View.OnClickListener {
    final DoQuestionActivity activity;
    final ConfirmDialog dialog;

    DialogDismissListener(DoQuestionActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        dialog.dismiss();
    }
}
