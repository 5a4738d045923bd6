/*
 * Pull-to-refresh handler for LiveCourseFragment's list; it calls reloadLive, the same reload that
 * ReloadClickListener triggers.
 */
package com.obdera.accmobile.home.feeds;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

class RefreshListener implements OnRefreshListener {

    final LiveCourseFragment fragment;

    RefreshListener(LiveCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.reloadLive();
    }
}
