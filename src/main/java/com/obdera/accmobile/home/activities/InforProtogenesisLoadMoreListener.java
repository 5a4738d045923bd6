/*
 * On load more, flags the activity as loading more, raises pageIndex and pageSize by 10 each, and
 * refetches with initData. For example, 1 and 10 become 11 and 20.
 */
package com.obdera.accmobile.home.activities;

class InforProtogenesisLoadMoreListener implements com.github.jdsjlzx.interfaces.OnLoadMoreListener {

    final InforProtogenesisActivity activity;

    InforProtogenesisLoadMoreListener(InforProtogenesisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.isLoadingMore = true;
        activity.pageIndex += 10;
        activity.pageSize += 10;
        activity.initData();
    }
}
