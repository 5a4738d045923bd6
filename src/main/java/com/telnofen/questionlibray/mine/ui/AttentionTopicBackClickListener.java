/*
 * Passes a tap on the back view to the topics activity's onBackPressed, so it takes the same path
 * as the system back key.
 */
package com.telnofen.questionlibray.mine.ui;

import android.view.View;

class AttentionTopicBackClickListener implements View.OnClickListener {
    private final AttentionTopicListActivity activity;

    AttentionTopicBackClickListener(AttentionTopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
