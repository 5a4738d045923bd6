/*
 * On pull-to-refresh, resets the hot video paging window to the first page and fetches the list
 * again.
 */
package com.obdera.accmobile.home.activities;

class HotVideoRefreshListener implements com.github.jdsjlzx.interfaces.OnRefreshListener {
    final HotVideoActivity activity;

    HotVideoRefreshListener(HotVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Marked true here, while load-more sets it to false, so the activity can tell a refresh
        // from an append.
        activity.isLoading = true;
        activity.pageNumStart = 1;
        activity.pageNumEnd = activity.defaultPageSize;
        activity.requestVideoList();
    }
}
