/*
 * String data callback for the detail screen. On success it hides the loading view and passes the
 * text to showContent. An error is shown as a toast and leaves the loading view as it is.
 */
package com.telnofen.questionlibray.faqcontent.activity;

import android.view.View;

import com.obdera.framework.util.ToastUtils;

import lib.question.core.base.callback.DataCallback;

/**
 * 数据回调
 */
class FaqDetailCallback implements DataCallback<String> {
    final FaqDetailActivity activity;

    FaqDetailCallback(FaqDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        handleResult(data);
    }

    public void handleResult(String msg) {
        activity.loadingView.setVisibility(View.GONE);
        activity.showContent(msg);
    }

    @Override
    public void onError(String message) {
        ToastUtils.show(activity, message);
    }
}
