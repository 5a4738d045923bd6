/*
 * Cancel handler for the delete dialog: it records the click with EventTracker and dismisses the
 * dialog, with no removal and no event posted.
 */
package com.obdera.accmobile.exam.center;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.baseui.widget.ConfirmDialog;

// 点击取消的事件
class CancelDialogListener implements View.OnClickListener {
    final AnswerCardResultFragment owner;
    final ConfirmDialog dialog;

    CancelDialogListener(AnswerCardResultFragment owner, ConfirmDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.recordClick(v);
        dialog.dismiss();
    }
}
