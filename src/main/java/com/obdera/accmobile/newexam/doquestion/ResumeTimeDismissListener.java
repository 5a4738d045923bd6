/*
 * Dismiss listener that resumes the exam timer on doQuestionBar whenever the dialog closes,
 * whatever caused the close.
 */
package com.obdera.accmobile.newexam.doquestion;

import android.content.DialogInterface;

/**
 * 弹窗关闭时恢复计时。
 */
class ResumeTimeDismissListener implements DialogInterface.OnDismissListener {

    private final NewExamDoQuestionActivity activity;

    ResumeTimeDismissListener(NewExamDoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        activity.doQuestionBar.onResumeTime();
    }
}
