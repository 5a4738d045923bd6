/*
 * Forwards the list's pull-to-refresh to the activity, reloading the current page with mode 2,
 * where load-more uses mode 1.
 */
package com.obdera.accmobile.taxrule.activity;

class RefreshListener implements com.github.jdsjlzx.interfaces.OnRefreshListener {
    final SearchResultAct activity;

    RefreshListener(SearchResultAct act) {
        activity = act;
    }

    @Override
    public void onRefresh() {
        activity.loadPage(activity.page, 2);
    }
}
