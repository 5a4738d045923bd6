/*
 * Forwards a click to the main activity's back handling, so the view acts like the system back
 * key.
 */
package com.telnofen.questionlibray.phone.ui;

import android.view.View;

/**
 * 返回按钮点击
 */
class MainBackClickListener implements View.OnClickListener {


    /**
     * 关联的Activity
     */
    final QuestionMainActivity activity;

    /**
     * 构造方法
     *
     * @param activity 关联的但Activity
     */
    MainBackClickListener(QuestionMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
