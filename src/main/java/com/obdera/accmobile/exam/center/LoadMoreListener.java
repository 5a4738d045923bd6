/*
 * Advances TopicListFragment to the next 25-item window and asks it for that page.
 */
package com.obdera.accmobile.exam.center;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

class LoadMoreListener implements OnLoadMoreListener {

    final TopicListFragment<?> fragment;

    LoadMoreListener(TopicListFragment<?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // Example: after items 1 to 25, start becomes 26 and end 50; pageIndex 2 sends the reply
        // to the append branch.
        fragment.startIndex = fragment.endIndex + 1;
        fragment.endIndex = fragment.startIndex - 1 + 25;
        fragment.pageIndex = 2;
        fragment.requestTopics();
    }
}
