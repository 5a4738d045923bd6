/*
 * Handles load-more on the followed-topics list by setting requestType to 1 and then calling
 * loadList, so the field is current when loading starts.
 */
package com.telnofen.questionlibray.mine.ui;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

class AttentionTopicLoadMoreListener implements OnLoadMoreListener {
    private final AttentionTopicListActivity activity;

    AttentionTopicLoadMoreListener(AttentionTopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.requestType = 1;
        activity.loadList();
    }
}
