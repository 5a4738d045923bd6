/*
 * Click listener for a ConfirmDialog. It sends the view to EventTracker and then dismisses the
 * dialog, and it changes no other state on the activity.
 */
package com.obdera.accmobile.exam.newexam.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.baseui.widget.ConfirmDialog;

class HideDialogListener implements View.OnClickListener {

    final ConfirmDialog dialog;
    final DoQuestionActivity activity;

    HideDialogListener(DoQuestionActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        dialog.dismiss();
    }
}
