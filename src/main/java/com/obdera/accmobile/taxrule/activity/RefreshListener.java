package com.obdera.accmobile.taxrule.activity;

class RefreshListener implements e.g.a.a.g_2 {
    final SearchResultAct activity;

    RefreshListener(SearchResultAct act) {
        activity = act;
    }

    @Override
    public void onRefresh() {
        // Mode 2 reloads from the start; load-more uses mode 1.
        activity.loadData(activity.request, 2);
    }
}
