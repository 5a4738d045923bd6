package com.telnofen.questionlibray.faqcontent.activity;

import android.os.Handler;
import android.os.Message;

import com.obdera.framework.util.ToastUtils;

import org.simple.eventbus.EventBus;

/**
 * Result of sending a teacher's further answer: message 1234 with arg1 1 on success, any other
 * arg1 with the error text in obj.
 */
class TeacherAnswerHandler extends Handler {
    final FaqTeacherReAnserActivity activity;

    TeacherAnswerHandler(FaqTeacherReAnserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.dismissLoadingDialog();
        activity.submitTask = null;
        if (msg.what != 1234) {
            return;
        }
        if (msg.arg1 == 1) {
            ToastUtils.show(activity, "回答已提交");
            EventBus.getDefault().post(Integer.valueOf(0), "submit_answer_sucess");
            activity.finish();
        } else {
            ToastUtils.show(activity, String.valueOf(msg.obj));
        }
    }
}
