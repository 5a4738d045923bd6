package com.obdera.accmobile.home.feeds;

import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtil;

class NewBookLoadMoreListener implements e.g.a.a.e_2 {
    final HomeNewBookFragment fragment;

    NewBookLoadMoreListener(HomeNewBookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        Logger.debug("HomeNewBookFragment", "onLoadMore start");

        if (NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
            // When offline, nothing happens. Otherwise dataLoaded is set before the current page
            // is requested.
            fragment.dataLoaded = true;
            fragment.requestCurrentPage();
        }
    }
}
