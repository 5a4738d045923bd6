/*
 * Forwards the list's load-more gesture to the activity, loading the current page with mode 1.
 */
package com.obdera.accmobile.taxrule.activity;

class LoadMoreListener implements com.github.jdsjlzx.interfaces.OnLoadMoreListener {
    final SearchResultAct activity;

    LoadMoreListener(SearchResultAct act) {
        activity = act;
    }

    @Override
    public void onLoadMore() {
        activity.loadPage(activity.page, 1);
    }
}
