/*
 * Ends the pull-to-refresh gesture on TutorShipFragment's scroll view as soon as it starts,
 * reloading nothing, so the indicator is cleared straight away.
 */
package com.obdera.accmobile.bookmall.ui;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ScrollRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final TutorShipFragment fragment;

    ScrollRefreshListener(TutorShipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        fragment.refreshLayout.onRefreshComplete();
    }
}
