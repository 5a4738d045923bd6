/*
 * Click handler bound to one ConfirmDialog: it logs the click with EventTracker and dismisses that
 * dialog, calling nothing on the activity.
 */
package com.obdera.accmobile.exam.newexam.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.baseui.widget.ConfirmDialog;

class DialogCancelListener implements View.OnClickListener {
    final DoQuestionActivity activity;
    final ConfirmDialog dialog;

    DialogCancelListener(DoQuestionActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        dialog.dismiss();
    }
}
