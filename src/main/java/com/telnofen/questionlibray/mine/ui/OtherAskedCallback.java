package com.telnofen.questionlibray.mine.ui;

import faq.question.lib.common.callback.ResultCallback;
import com.obdera.framework.util.ToastUtils;

/**
 * Result callback for the other-asked list: onData casts the result to String, closes the
 * activity's dialog through dismissDialog, then shows the text with showAskDialog, while onError
 * hides loading and toasts the message.
 */
class OtherAskedCallback implements ResultCallback {
   final  OtherAskedListActivity activity;
    OtherAskedCallback(OtherAskedListActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onData(Object result) {
        showResultDialog((String) result);
    }

    public void showResultDialog(String msg) {
        activity.dismissDialog();
        activity.showAskDialog(msg);
    }

    @Override
    public void onError(String message) {
        activity.hideLoading();
        ToastUtils.showMessage(activity, message);
    }
}
