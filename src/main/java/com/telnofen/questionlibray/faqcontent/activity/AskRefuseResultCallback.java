/*
 * Receives the outcome of the refuse request. On a true result it shows a fixed toast, posts a
 * refresh event tagged 1 for the question and a submit-success event, then closes the screen. An
 * error only shows its message as a toast.
 */
package com.telnofen.questionlibray.faqcontent.activity;

import com.obdera.framework.util.ToastUtils;

import lib.question.core.base.callback.DataCallback;
import app.feedback.entity.RefreshEvent;

import org.simple.eventbus.EventBus;

/**
 * 拒绝回答的结果回调
 */

class AskRefuseResultCallback implements DataCallback<Boolean> {
    final AskRefuseActivity activity;

    AskRefuseResultCallback(AskRefuseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Boolean aBoolean) {
        // A false result does nothing at all, so the screen stays open with no message.
        if (aBoolean) {
            ToastUtils.show(activity, "\u5df2\u62d2\u7edd\u56de\u7b54\u8be5\u95ee\u9898");
            RefreshEvent event = new RefreshEvent();
            event.setRefreshTag(1);
            event.setQuetionID(activity.questionId);
            EventBus.getDefault().post(event, "refresh_list_view");
            EventBus.getDefault().post(0, "submit_answer_sucess");
            activity.finish();
        }
    }

    @Override
    public void onError(String message) {
        ToastUtils.show(activity, message);
    }
}
