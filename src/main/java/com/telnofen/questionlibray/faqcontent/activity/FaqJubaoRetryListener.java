/*
 * Retry button that runs the reason list load again, including its network check.
 */
package com.telnofen.questionlibray.faqcontent.activity;

import android.view.View;

/**
 * 重试按钮
 */

class FaqJubaoRetryListener implements View.OnClickListener {
    final FaqJubaoActivity activity;

    FaqJubaoRetryListener(FaqJubaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadJubaoList();
    }
}
