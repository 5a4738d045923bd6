/*
 * Load-more handler for the task list that only clears the fragment's refreshing flag and starts
 * no request.
 */
package com.obdera.accmobile.livegroup;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

class LoadMoreListener implements OnLoadMoreListener {

    final TaskListFragment fragment;

    LoadMoreListener(TaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.refreshing = false;
    }

}
