/*
 * Forwards the order list's load-more event from the list widget straight to
 * MyOrderListActivity.loadMore.
 */
package com.obdera.accmobile.shopping.activities;

class LoadMoreOrderListener implements com.github.jdsjlzx.interfaces.OnLoadMoreListener {
    final MyOrderListActivity activity;

    LoadMoreOrderListener(MyOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadMore();
    }
}
