package com.obdera.accmobile.home.feeds;

class NewBookRefreshListener implements e.g.a.a.g_2 {
    final HomeRecommendFragment fragment;

    NewBookRefreshListener(HomeRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // A refresh is ignored unless firstLoad is set, and refreshPending is marked before
        // reloading.
        if (fragment.firstLoad) {

            fragment.refreshPending = true;
            fragment.refreshData();
        }
    }
}
