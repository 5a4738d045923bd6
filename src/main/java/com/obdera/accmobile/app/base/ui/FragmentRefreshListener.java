package com.obdera.accmobile.app.base.ui;

import e.g.a.a.g_2;

class FragmentRefreshListener implements g_2 {
    final BaseModelListFragmentActivity activity;

    FragmentRefreshListener(BaseModelListFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Refresh sets loadType 2 before loading; load-more uses 1.
        activity.loadType = 2;
        activity.loadListData();
    }
}
