/*
 * Load-more handler for the invited list: it sets the activity's requestType to 1 before calling
 * loadList, so that call sees the load-more request type.
 */
package com.telnofen.questionlibray.mine.ui;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

class BeInvitedLoadMoreListener implements OnLoadMoreListener {
    final BeInvitedListActivity activity;

    BeInvitedLoadMoreListener(BeInvitedListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.requestType = 1;
        activity.loadList();
    }
}
