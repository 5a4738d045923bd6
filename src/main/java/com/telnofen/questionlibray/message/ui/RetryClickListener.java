/*
 * Retry button handler on the empty view: it shows the loading indicator, hides the empty view and
 * requests the current page again.
 */
package com.telnofen.questionlibray.message.ui;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final QuestionMessageListActivity activity;

    RetryClickListener(QuestionMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showLoading();
        activity.hideEmptyView();
        activity.loadMessages();
    }
}
