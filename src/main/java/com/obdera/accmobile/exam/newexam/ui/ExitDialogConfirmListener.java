/*
 * Confirm handler of the exit dialog that saves whatever the current mode needs and then finishes
 * the activity.
 */
package com.obdera.accmobile.exam.newexam.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.exam.newexam.util.ExamModeUtil;
import com.obdera.baseui.widget.ConfirmDialog;

class ExitDialogConfirmListener implements View.OnClickListener {
    final DoQuestionActivity activity;
    final ConfirmDialog dialog;

    ExitDialogConfirmListener(DoQuestionActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (ExamModeUtil.isCompound(activity.cmd)) {
            activity.prepareResult();
            activity.finish();
        } else {
            // saveCurrentAnswer runs before the emptiness check below, so that check sees whatever
            // this call stores.
            activity.saveCurrentAnswer();
            if (activity.userAnswers == null || activity.userAnswers.size() == 0) {
                activity.finish();
            } else {
                // Only single-choice mode writes an exam record before leaving; other modes finish
                // without one.
                if (ExamModeUtil.isSingleChoice(activity.cmd)) activity.saveExamRecord();
                activity.finish();
                dialog.dismiss();
            }
        }

    }
}
