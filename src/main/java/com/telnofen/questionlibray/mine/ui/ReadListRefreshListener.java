/*
 * Pull-to-refresh handler that sets ReadListActivity's loadMode to 2 before calling loadList, so
 * that call sees the refresh mode.
 */
package com.telnofen.questionlibray.mine.ui;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

class ReadListRefreshListener implements OnRefreshListener {
    final ReadListActivity activity;

    ReadListRefreshListener(ReadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadMode = 2;
        activity.loadList();
    }
}
