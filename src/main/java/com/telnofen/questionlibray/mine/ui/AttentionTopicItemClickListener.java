/*
 * Opens the topic detail screen for a tapped row of the followed-topics list, passing that row's
 * topic ID and name.
 */
package com.telnofen.questionlibray.mine.ui;

import android.view.View;

import com.telnofen.questionlibray.topic.ui.TopicDetailActivity;

import com.github.jdsjlzx.interfaces.OnItemClickListener;

class AttentionTopicItemClickListener implements OnItemClickListener {
    private final AttentionTopicListActivity activity;

    AttentionTopicItemClickListener(AttentionTopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes topicList directly, so it must be within the list's current size.
        TopicDetailActivity.start(activity.context, activity.topicList.get(position).getTopicID(), activity.topicList.get(position).getTopicName());
    }
}
