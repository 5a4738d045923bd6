/*
 * Starts or resumes the paper timer on the do-question bar once the countdown dialog is confirmed.
 */
package com.obdera.accmobile.newexam.doquestion;

import com.obdera.accmobile.newexam.utils.ExamCountdownDialog;

class CountdownConfirmCallback implements ExamCountdownDialog.ConfirmCallback {
    final NewExamDoQuestionActivity activity;
    final int minutes;

    CountdownConfirmCallback(NewExamDoQuestionActivity activity, int minutes) {
        this.activity = activity;
        this.minutes = minutes;
    }

    @Override
    public void onConfirm() {
        // Minutes are turned into seconds here, so 90 minutes becomes 5400.
        activity.doQuestionBar.startOrResumePaperTime(minutes * 60);
    }
}
