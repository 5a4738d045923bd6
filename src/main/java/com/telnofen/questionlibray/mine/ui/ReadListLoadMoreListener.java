/*
 * Load-more handler that sets ReadListActivity's loadMode to 1 before calling loadList, so that
 * call sees the load-more mode.
 */
package com.telnofen.questionlibray.mine.ui;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

class ReadListLoadMoreListener implements OnLoadMoreListener {
    final ReadListActivity activity;

    ReadListLoadMoreListener(ReadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadMode = 1;
        activity.loadList();
    }
}
