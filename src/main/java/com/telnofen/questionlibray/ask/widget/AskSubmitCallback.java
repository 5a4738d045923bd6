/*
 * Handles the outcome of an ask submit for AddRecordPopup. On success it shows the response text
 * in a toast and posts 0 under "submit_answer_sucess" before dismissing; on error it shows the
 * message in a toast and dismisses.
 */
package com.telnofen.questionlibray.ask.widget;

import com.obdera.framework.util.ToastUtils;

import org.simple.eventbus.EventBus;

import lib.question.library.app.callback.ResponseCallback;

class AskSubmitCallback implements ResponseCallback {

    final AddRecordPopup dialog;
    AskSubmitCallback(AddRecordPopup dialog) {
        this. dialog =dialog;
    }

    @Override
    public void onData(Object data) {
        // data must be a String, or the cast throws ClassCastException.
        onSubmitSuccess((String) data);
    }

    public void onSubmitSuccess(String rsp) {
        ToastUtils.show( dialog.context, rsp);
        EventBus.getDefault().post(Integer.valueOf(0), "submit_answer_sucess");
        dialog.dismiss();
    }
    @Override
    public void onError(String message) {
        ToastUtils.show(dialog.context, message);
        dialog.dismiss();
    }
}
