/*
 * Bridges follow and unfollow taps on the followed-people list to the event bus. Each callback
 * posts the list position under a fixed string tag for subscribers to act on.
 */
package com.telnofen.questionlibray.mine.ui;

import org.simple.eventbus.EventBus;

import question.mine.listener.RequestType;

class AttentionPeopleAttentionListener implements RequestType {
    private final AttentionPeopleListActivity activity;

    AttentionPeopleAttentionListener(AttentionPeopleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddAttention(int position) {
        EventBus.getDefault().post(position, "TAG_ADD_ATTENTION");
    }

    @Override
    public void onCancelAttention(int position) {
        EventBus.getDefault().post(position, "TAG_CANCEL_ATTENTION");
    }
}
