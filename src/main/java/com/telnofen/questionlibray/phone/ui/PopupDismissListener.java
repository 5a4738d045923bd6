/*
 * Runs when the popup it is registered on closes and sets the main activity's question button back
 * to the home type selector drawable, whatever image it showed before.
 */
package com.telnofen.questionlibray.phone.ui;

import android.widget.PopupWindow;

import app.question.core.R;

/**
 * popup关闭监听
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {


    /**
     * 关联的activity
     */
    final QuestionMainActivity activity;

    /**
     * 构造方法
     *
     * @param activity 关联的activity
     */
    PopupDismissListener(QuestionMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.questButton.setImageResource(R.drawable.home_type_selector);
    }
}
