/*
 * Reissues the topic list request through the same loader when the retry button on the
 * waiting-answer screen's error view is clicked.
 */
package com.telnofen.questionlibray.phone.ui;

import android.view.View;

/**
 * 重试
 */
class WaitRetryClickListener implements View.OnClickListener {
    final WaitAnswerActivity activity;

    WaitRetryClickListener(WaitAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadTopics(); // 重试
    }
}
