/*
 * Click handler for the title bar's left button that sends the owning message list activity
 * through its normal back handling.
 */
package com.telnofen.questionlibray.message.ui;

import android.view.View;

/**
 * 返回点击监听事件
 */
class BackClickListener implements View.OnClickListener {
    final QuestionMessageListActivity activity;

    BackClickListener(QuestionMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
