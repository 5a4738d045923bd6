/*
 * Handles load-more by setting the activity's requestType to 1 and then calling loadList, so the
 * field holds the new value when loading starts.
 */
package com.telnofen.questionlibray.mine.ui;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

class AttentionPeopleLoadMoreListener implements OnLoadMoreListener {
    private final AttentionPeopleListActivity activity;

    AttentionPeopleLoadMoreListener(AttentionPeopleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.requestType = 1;
        activity.loadList();
    }
}
