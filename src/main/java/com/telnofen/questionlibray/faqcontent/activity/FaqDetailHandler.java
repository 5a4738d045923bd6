/*
 * Receives the answer submission result as a message. Every message dismisses the loading dialog
 * and clears the activity's submit task, and only messages whose what is 1234 go further.
 */
package com.telnofen.questionlibray.faqcontent.activity;

import android.os.Handler;
import android.os.Message;

import com.obdera.framework.util.ToastUtils;

import lib.question.core.R;
import app.feedback.entity.RefreshEvent;

import org.simple.eventbus.EventBus;

/**
 * 发布回答
 */
class FaqDetailHandler extends Handler {
    final FaqDetailActivity activity;

    FaqDetailHandler(FaqDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.dismissLoadingDialog();
        if (activity.submitTask != null) {
            activity.submitTask = null;
        }
        if (msg.what == 1234) {
            // An arg1 of 1 means success: it shows a toast, posts a refresh event tagged 3 for the
            // question, reloads the detail and calls submitBtn(1). Any other arg1 shows obj as
            // toast text, so obj must then be a String.
            switch (msg.arg1) {
                default:
                    ToastUtils.show(activity.context, (String) msg.obj);
                    break;
                case 1:
                    ToastUtils.show(activity.context, R.string.answer_submit_success);
                    RefreshEvent event = new RefreshEvent();
                    event.setRefreshTag(3);
                    event.setQuetionID(activity.questionId);
                    EventBus.getDefault().post(event, "refresh_list_view");
                    activity.reloadDetail();
                    activity.submitBtn(1);
                    break;
            }

        }
    }
}
