package com.telnofen.questionlibray.mine.ui;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

/**
 * Handles pull-to-refresh on the answered list by setting loadMode to 2, where load-more sets 1,
 * then calling loadList.
 */
class AnsweredListRefreshListener implements OnRefreshListener {
    final  AnsweredListActivity activity;
    AnsweredListRefreshListener(AnsweredListActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onRefresh() {
        activity.loadMode = 2;
        activity.loadList();
    }
}
