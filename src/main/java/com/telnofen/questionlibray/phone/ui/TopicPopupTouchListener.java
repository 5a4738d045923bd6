/*
 * Closes the main activity's expert popup when the view this listener is attached to is touched,
 * and returns true so the touch is consumed.
 */
package com.telnofen.questionlibray.phone.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * 话题orPopup触摸事件
 */
class TopicPopupTouchListener implements View.OnTouchListener {


    /**
     * 关联的activity
     */
    final QuestionMainActivity activity;

    /**
     * 构造方法
     *
     * @param activity 关联的activity
     */
    TopicPopupTouchListener(QuestionMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 让这个pop自行消息
        activity.expertPopup.dismiss();
        return true;
    }
}
