/*
 * Forwards the XListView pull-to-refresh and load-more gestures unchanged to ScoreListFragment's
 * onRefresh and onLoadMore, which adjust the row window and request.
 */
package com.obdera.accmobile.exam.ui.score;

import com.obdera.baseui.widget.XListView;

class ScoreListRefreshListener implements XListView.ListViewListener {
    final ScoreListFragment fragment;

    ScoreListRefreshListener(ScoreListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.onRefresh();
    }

    @Override
    public void onLoadMore() {
        fragment.onLoadMore();
    }
}
