/*
 * Result callback for a ReadListActivity request: both outcomes dismiss the loading dialog first;
 * data is cast to a String and shown in the free dialog, and an error string is toasted.
 */
package com.telnofen.questionlibray.mine.ui;

import faq.question.lib.common.callback.ResultCallback;

import com.obdera.framework.util.ToastUtils;

class ReadListCallback implements ResultCallback {
    final ReadListActivity activity;

    ReadListCallback(ReadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(Object result) {
        // A result that is not a String would throw a ClassCastException at this cast.
        handleSuccess((String) result);
    }

    public void handleSuccess(String msg) {
        activity.dismissLoadingDialog();
        activity.showFreeDialog(msg);
    }

    @Override
    public void onError(String error) {
        activity.dismissLoadingDialog();
        ToastUtils.showToast(activity, error);
    }
}
