/*
 * Confirm button of the submit dialog: it tracks the click and asks the activity to submit the
 * exam. For cmd 23 it also marks the push state ready and saves the push id before closing the
 * dialog.
 */
package com.obdera.accmobile.newexam.doquestion;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.baseui.widget.ConfirmDialog;

/**
 * 确定提交试卷点击监听。
 */
class ConfirmSubmitClickListener implements View.OnClickListener {
    private final NewExamDoQuestionActivity activity;
    private final ConfirmDialog dialog;

    ConfirmSubmitClickListener(NewExamDoQuestionActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        activity.submitExam();
        // Only cmd 23 sets isPushReady and calls savepushid(true); every other source just
        // submits.
        if (activity.cmd == 23) {
            activity.isPushReady = true;
            activity.savepushid(true);
        }
        // A null dialog is tolerated here, so the submit still runs without one.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
