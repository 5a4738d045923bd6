package com.obdera.accmobile.exam.center;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

/**
 * Moves the window forward 25 rows. For example, 1..25 becomes 26..50 in load mode 2.
 */
class LoadMoreListener implements OnLoadMoreListener {

    final ReplayFragment fragment;

    LoadMoreListener(ReplayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.rangeStart = fragment.rangeEnd + 1;
        fragment.rangeEnd = fragment.rangeStart - 1 + 25;
        fragment.loadMode = 2;
        fragment.loadPage();
    }
}
