/*
 * Load-more handler for HomeNewBookFragment's list. When the network is available, it sets
 * dataLoaded and requests the current page again. When offline, it does nothing and sends no
 * request.
 */
package com.obdera.accmobile.home.feeds;

import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtil;

class NewBookLoadMoreListener implements com.github.jdsjlzx.interfaces.OnLoadMoreListener {
    final HomeNewBookFragment fragment;

    NewBookLoadMoreListener(HomeNewBookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        Logger.debug("HomeNewBookFragment", "onLoadMore start");

        if (NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
            fragment.dataLoaded = true;
            fragment.requestCurrentPage();
        }
    }
}
