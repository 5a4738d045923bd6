/*
 * Handles pull-to-refresh on the followed-topics list by setting requestType to 2 and then calling
 * loadList; load-more sets the same field to 1.
 */
package com.telnofen.questionlibray.mine.ui;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

class AttentionTopicRefreshListener implements OnRefreshListener {
    private final AttentionTopicListActivity activity;

    AttentionTopicRefreshListener(AttentionTopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.requestType = 2;
        activity.loadList();
    }
}
