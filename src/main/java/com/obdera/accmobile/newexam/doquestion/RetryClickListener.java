package com.obdera.accmobile.newexam.doquestion;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 加载失败后重新加载题目的点击监听
 */
class RetryClickListener implements View.OnClickListener {
    private final NewExamDoQuestionActivity activity;

    RetryClickListener(NewExamDoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        // Loads the questions again the way the screen first did.
        activity.updateUI();
    }
}
