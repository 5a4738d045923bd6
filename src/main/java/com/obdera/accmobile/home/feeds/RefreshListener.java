package com.obdera.accmobile.home.feeds;

import recyclerlib.view.widget.listener.OnRefreshListener;

/**
 * Pull-to-refresh on the live course list does a full reload.
 */
class RefreshListener implements OnRefreshListener {

    final LiveCourseFragment fragment;

    RefreshListener(LiveCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.reload();
    }
}
