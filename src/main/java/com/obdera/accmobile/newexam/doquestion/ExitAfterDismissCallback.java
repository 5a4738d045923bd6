/*
 * Exit callback for ExamConfirmDialog. In this order, it closes the activity's confirmDialog,
 * saves through saveAndExit, and finishes the activity.
 */
package com.obdera.accmobile.newexam.doquestion;

import com.obdera.accmobile.newexam.doquestion.helper.ExamConfirmDialog;

/**
 * 关闭弹窗并退出的回调。
 */
class ExitAfterDismissCallback implements ExamConfirmDialog.OnExitListener {
    private final NewExamDoQuestionActivity activity;

    ExitAfterDismissCallback(NewExamDoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExit() {
        activity.confirmDialog.dismiss();
        // saveAndExit runs before finish, so the save happens while the activity is still alive.
        activity.saveAndExit();
        activity.finish();
    }
}
