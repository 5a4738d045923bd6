/*
 * Load-more handler for RecommendFragment: online it flags a load-more and requests the next page
 * through loadPageData; offline it does nothing.
 */
package com.obdera.accmobile.home.feeds;

import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtil;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

class RecommendLoadMoreListener implements OnLoadMoreListener {
    final RecommendFragment fragment;

    RecommendLoadMoreListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        Logger.debug("HomeNewRecommentFragment", "onLoadMore start");
        if (NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
            // The flag keeps RecommendObserver from showing the loading view over the list during
            // this request.
            fragment.loadingMore = true;
            fragment.loadPageData();
        }
    }
}
