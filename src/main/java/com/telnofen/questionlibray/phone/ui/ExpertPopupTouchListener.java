/*
 * Closes the main activity's topic-question popup whenever the view this listener is attached to
 * is touched.
 */
package com.telnofen.questionlibray.phone.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * 老师popup的点击事件
 */
class ExpertPopupTouchListener implements View.OnTouchListener {

    /**
     * 关联的Activity
     */
    final QuestionMainActivity activity;

    /**
     * 构造方法
     *
     * @param activity 关联的activity
     */
    ExpertPopupTouchListener(QuestionMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 让这个pop自行消息
        activity.topicQuestionPopup.dismiss();
        // Returning true consumes the touch, so the touched view does no further handling of it.
        return true;
    }
}
