/*
 * Moves the hot video paging window forward by one page and asks the activity to fetch that range
 * when the list wants more.
 */
package com.obdera.accmobile.home.activities;

class HotVideoLoadMoreListener implements com.github.jdsjlzx.interfaces.OnLoadMoreListener {
    final HotVideoActivity activity;

    HotVideoLoadMoreListener(HotVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // 加载是否为刷新
        activity.isLoading = false;
        // Both bounds move by the page size, so with a size of 10 the window 1–10 becomes 11–20.
        activity.pageNumStart = activity.pageNumStart + activity.defaultPageSize;
        activity.pageNumEnd = activity.pageNumEnd + activity.defaultPageSize;

        activity.requestVideoList();
    }
}
