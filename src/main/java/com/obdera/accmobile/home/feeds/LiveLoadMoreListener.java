/*
 * Handles load-more for LiveFragment. When online, it sets needReload so the observer skips the
 * full loading view, then requests the next page; offline, it does nothing.
 */
package com.obdera.accmobile.home.feeds;

import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtil;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

class LiveLoadMoreListener implements OnLoadMoreListener {
    final LiveFragment owner;

    LiveLoadMoreListener(LiveFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore() {
        Logger.debug(owner.TAG, "onLoadMore start");

        if (NetworkUtil.isNetworkAvailable(owner.getActivity())) {
            owner.needReload = true;
            owner.requestLiveInfo();
        }

    }
}
