/*
 * Handles the Boolean result of submitting a report from FaqJubaoActivity: true shows a success
 * toast and closes the activity, false shows a try-again-later failure toast, and onError shows
 * the message it receives.
 */
package com.telnofen.questionlibray.faqcontent.activity;

import app.callback2.DataCallback;
import com.obdera.framework.util.ToastUtils;

class FaqJubaoCallback implements DataCallback<Boolean> {

    final FaqJubaoActivity activity;

    FaqJubaoCallback(FaqJubaoActivity act) {
        this.activity = act;
    }

    @Override
    public void onData(Boolean result) {
        if (result) {
            ToastUtils.showToast(activity, "举报成功");
            activity.finish();
        } else {
            ToastUtils.showToast(activity, "提交举报信息失败，请稍后重试");
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showToast(activity, msg);
    }
}
