/*
 * Volley error listener for the exam submit request. It closes the activity's progress dialog and
 * shows a failure toast, with no retry and no change to exam state.
 */
package com.obdera.accmobile.newexam.doquestion;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdera.accmobile.newexam.utils.DisplayUtil;
import com.obdera.framework.util.ToastUtil;

/**
 * 提交失败的错误监听。
 */
class SubmitErrorListener implements Response.ErrorListener{
    private final NewExamDoQuestionActivity activity;

    SubmitErrorListener(NewExamDoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The progress dialog is closed first, so it does not stay on screen after the failed
        // request.
        DisplayUtil.dismissDialog(activity.progressDialog);
        ToastUtil.showToast(activity, "\u63d0\u4ea4\u8bd5\u5377\u5931\u8d25");
    }
}
