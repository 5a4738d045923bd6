/*
 * Cancel callback for ExamConfirmDialog that only dismisses the activity's confirmDialog field,
 * reading that field when cancel fires rather than at construction.
 */
package com.obdera.accmobile.newexam.doquestion;

import com.obdera.accmobile.newexam.doquestion.helper.ExamConfirmDialog;

/**
 * 弹窗只做关闭处理的回调。
 */
class DismissOnlyCallback implements ExamConfirmDialog.OnCancelListener {

    private final NewExamDoQuestionActivity activity;

    DismissOnlyCallback(NewExamDoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.confirmDialog.dismiss();
    }
}
