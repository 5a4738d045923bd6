/*
 * Dialog handler that logs the press with EventTracker and always finishes the activity; a null or
 * empty answer map skips the dialog cancel.
 */
package com.obdera.accmobile.exam.newexam.ui;

import android.content.DialogInterface;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final DoQuestionActivity activity;

    ExitDialogListener(DoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EventTracker.logDialogClick(ExitDialogListener.this, dialog, which);
        // 已有作答时先关闭对话框
        if (activity.userAnswers != null && activity.userAnswers.size() != 0) {
            dialog.cancel();
        }
        activity.finish();
    }
}
