package com.obdera.accmobile.exam.center;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

/**
 * Pull-to-refresh goes back to the first 25-row window and uses load mode 1.
 */
class PullRefreshListener implements OnRefreshListener {

    final ReplayFragment fragment;

    PullRefreshListener(ReplayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.rangeStart = 1;
        fragment.rangeEnd = 25;
        fragment.loadMode = 1;
        fragment.loadPage();
    }
}
