/*
 * Receives the number of free questions left. A positive count opens the screen class T with
 * subject and board extras. Zero, a negative count or onFailure all give the same used-up toast.
 */
package com.obdera.accmobile.request3;

import android.content.Context;
import android.content.Intent;

import com.obdera.accmobile.faq.ask.UploadCallback;
import com.obdera.accmobile.newexam.entity.CapacityBean;
import com.obdera.accmobile.newexam.entity.comment.DoQuestionInfo;
import com.obdera.framework.util.ToastUtils;

class PayCallbackListener implements UploadCallback<Integer> {
    /**
     * Activity class started by onSuccess when questions remain.
     */
    final Class T;
    final CapacityBean.FunctionListBean mFunctionListBean;
    final Context context;
    final FunctionClickHelper functionClickHelper;

    PayCallbackListener(FunctionClickHelper functionClickHelper, Context context, Class T, CapacityBean.FunctionListBean functionListBean) {
        this.functionClickHelper = functionClickHelper;
        this.context = context;
        this.T = T;
        this.mFunctionListBean = functionListBean;
    }

    @Override
    public void onFailure() {
        ToastUtils.showToast(context, "免费答疑次数已用完，购买该课程后可以继续提问");
    }

    @Override
    public void onSuccess(Integer value) {
        // Unboxing means a null value throws NullPointerException. Example: 3 opens the screen,
        // while 0 or -1 shows the toast.
        int count = value;
        if (count > 0) {
            Intent intent = new Intent(context, T);
            // Both "subjectID" and "eduSubjectID" carry the bean's edu subject id as a string.
            // "boradId" is spelled as written, and the receiving screen must read that exact key.
            intent.putExtra("subjectID", String.valueOf(mFunctionListBean.getEduSubjectID()));
            // The board id and title come from DoQuestionInfo.getDoQuestionInfo() at the moment of
            // success, not from the bean.
            intent.putExtra("boradId", DoQuestionInfo.getDoQuestionInfo().getBoardID());
            intent.putExtra("eduSubjectID", String.valueOf(mFunctionListBean.getEduSubjectID()));
            intent.putExtra("faq_title", DoQuestionInfo.getDoQuestionInfo().getEduSubjectName());
            context.startActivity(intent);
        } else {
            ToastUtils.showToast(context, "免费答疑次数已用完，购买该课程后可以继续提问");
        }
    }
}
