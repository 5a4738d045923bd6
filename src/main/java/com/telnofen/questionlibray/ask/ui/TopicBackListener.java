/*
 * Finishes AskTopicActivity when its back control is clicked.
 */
package com.telnofen.questionlibray.ask.ui;

import android.view.View;

class TopicBackListener implements View.OnClickListener {
    final AskTopicActivity activity;
    TopicBackListener(AskTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
