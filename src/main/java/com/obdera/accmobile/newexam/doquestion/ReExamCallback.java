/*
 * Submit callback for ExamConfirmDialog that calls onSubmitClick(2) on the activity and then
 * dismisses the activity's confirmDialog field.
 */
package com.obdera.accmobile.newexam.doquestion;

import com.obdera.accmobile.newexam.doquestion.helper.ExamConfirmDialog;

/**
 * 确认弹窗的提交回调。
 */
class ReExamCallback implements ExamConfirmDialog.OnSubmitListener {

    private final NewExamDoQuestionActivity activity;

    ReExamCallback(NewExamDoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmit() {
        // The submit is handled before the dialog is closed.
        activity.onSubmitClick(2);
        activity.confirmDialog.dismiss();
    }
}
