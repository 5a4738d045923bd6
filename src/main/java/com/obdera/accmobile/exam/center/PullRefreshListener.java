/*
 * Pull-to-refresh resets TopicListFragment to items 1 to 25 and requests again; pageIndex 1
 * selects ReplayDataCallback's updateItems(list, 1) branch.
 */
package com.obdera.accmobile.exam.center;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

class PullRefreshListener implements OnRefreshListener {

    final TopicListFragment<?> fragment;

    PullRefreshListener(TopicListFragment<?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.startIndex = 1;
        fragment.endIndex = 25;
        fragment.pageIndex = 1;
        fragment.requestTopics();
    }
}
