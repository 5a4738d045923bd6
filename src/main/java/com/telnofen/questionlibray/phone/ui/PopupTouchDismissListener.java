package com.telnofen.questionlibray.phone.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * 老师或者话题点击事件
 */
class PopupTouchDismissListener implements View.OnTouchListener {

    /**
     * 关联的activity
     */
    final QuestionMainActivity activity;

    /**
     * 构造方法
     *
     * @param activity 关联的activity
     */
    PopupTouchDismissListener(QuestionMainActivity activity) {
        // The listener only reads questPopup when a touch arrives, so the popup must exist by
        // then.
        this.activity = activity;
    }

    /**
     * 触屏后事件处理
     *
     * @param v     被触摸的View
     * @param event 触摸事件
     * @return false
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 让这个pop自行消息
        activity.questPopup.dismiss();
        // 返回false，不消费触摸事件
        return false;
    }
}
