/*
 * Calls AskTopicActivity.requestTopics on click, which starts the topic load again.
 */
package com.telnofen.questionlibray.ask.ui;

import android.view.View;

class TopicFirstLoadTask implements View.OnClickListener {
    final AskTopicActivity activity;
    TopicFirstLoadTask(AskTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity. requestTopics();
    }
}
