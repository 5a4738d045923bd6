package com.obdera.accmobile.mall.subject;

import vendor.recycler.widget.listener.OnRefreshListener;

class RecommendRefreshListener implements OnRefreshListener {
    final MallRecommendFragment fragment;

    RecommendRefreshListener(MallRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshing = true;
        fragment.loadData();
    }
}
