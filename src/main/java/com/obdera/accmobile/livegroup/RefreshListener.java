/*
 * Pull-to-refresh handler. It sets the fragment's refreshing flag, so loadPageData skips the
 * loading view, and then reloads the current task type.
 */
package com.obdera.accmobile.livegroup;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

class RefreshListener implements OnRefreshListener {

    final TaskListFragment fragment;

    RefreshListener(TaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshing = true;
        fragment.loadPageData();
    }


}
