/*
 * Handles pull-to-refresh by setting the activity's requestType to 2 and then calling loadList;
 * load-more sets the same field to 1.
 */
package com.telnofen.questionlibray.mine.ui;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

class AttentionPeopleRefreshListener implements OnRefreshListener {
    private final AttentionPeopleListActivity activity;

    AttentionPeopleRefreshListener(AttentionPeopleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.requestType = 2;
        activity.loadList();
    }
}
