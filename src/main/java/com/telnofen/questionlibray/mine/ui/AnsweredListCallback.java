/*
 * Result callback for the answered list: onData casts the result to String, dismisses the loading
 * dialog, then shows that text through showFreeDialog, while onError hides loading and toasts the
 * message.
 */
package com.telnofen.questionlibray.mine.ui;

import faq.question.lib.common.callback.ResultCallback;
import com.obdera.framework.util.ToastUtils;

class AnsweredListCallback implements ResultCallback {
    final AnsweredListActivity activity;
    AnsweredListCallback(AnsweredListActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onData(Object result) {
        // A result that is not a String throws ClassCastException at this cast.
        showResultDialog((String) result);
    }

    public void showResultDialog(String msg) {
        activity.dismissLoadingDialog();
        activity.showFreeDialog(msg);
    }

    @Override
    public void onError(String message) {
        activity.hideLoading();
        ToastUtils.showMessage(activity, message);
    }
}
