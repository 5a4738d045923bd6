/*
 * Triggers the next page of news for HomeNewsFragment when the list asks for more, marking the
 * fragment as loading more first.
 */
package com.obdera.accmobile.home.feeds;

import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtil;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

class FeedsLoadMoreListener implements OnLoadMoreListener {
    final HomeNewsFragment fragment;

    FeedsLoadMoreListener(HomeNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        Logger.debug(fragment.tag, "onLoadMore start");
        // Without a network, the request is skipped silently and no flag changes.
        if (NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
            fragment.isLoadingMore = true;
            fragment.loadNews();
        }
    }
}
