/*
 * Retry button handler that reloads the answer list, leaving pageType at whatever the last refresh
 * or load-more set.
 */
package com.telnofen.questionlibray.faqcontent.activity;

import android.view.View;

/**
 * 重试
 */

class FaqAnswerListRetryListener implements View.OnClickListener {
    final FaqAnserListActivity activity;

    FaqAnswerListRetryListener(FaqAnserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadList();
    }
}
