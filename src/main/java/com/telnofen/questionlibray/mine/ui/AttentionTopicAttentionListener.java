/*
 * Forwards follow and unfollow actions from the followed-topics list to the event bus. For each
 * action it posts the integer 1, not the position, under a fixed string tag.
 */
package com.telnofen.questionlibray.mine.ui;

import org.simple.eventbus.EventBus;

import question.mine.listener.RequestType;

class AttentionTopicAttentionListener implements RequestType {
    private final AttentionTopicListActivity activity;

    AttentionTopicAttentionListener(AttentionTopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddAttention(int position) {
        EventBus.getDefault().post(1, "TAG_ADD_ATTENTION");
    }

    @Override
    public void onCancelAttention(int position) {
        EventBus.getDefault().post(1, "TAG_CANCEL_ATTENTION");
    }
}
