/*
 * Fetches the next page when the list reaches its end: with a connection it increments the
 * fragment's pageIndex and passes it to loadPage; otherwise it shows a toast and ends the footer's
 * loading state.
 */
package com.obdera.accmobile.search.ui;

import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

/**
 * 类描述：直播加载更多
 */

class LiveLoadMoreListener implements OnLoadMoreListener {
    final SearchLiveFragment fragment;

    LiveLoadMoreListener(SearchLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (NetworkUtil.isNetworkConnected(fragment.getActivity())) {
            fragment.pageIndex++;
            fragment.loadPage(fragment.pageIndex);
        } else {
            ToastUtils.showToast(fragment.getActivity(), "请连接网络");
            fragment.recyclerView.refreshComplete(0);
        }
    }
}
