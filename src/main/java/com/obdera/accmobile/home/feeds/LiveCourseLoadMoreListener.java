package com.obdera.accmobile.home.feeds;

import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

import recyclerlib.view.widget.listener.OnLoadMoreListener;

/**
 * Load-more for the live course list.
 */
class LiveCourseLoadMoreListener implements OnLoadMoreListener {

    final LiveCourseFragment fragment;

    LiveCourseLoadMoreListener(LiveCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (!NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
            ToastUtils.showToast(fragment.getActivity(), "请连接网络");
            // Offline, the footer is reset at once so it does not stay in the loading state.
            fragment.recyclerView.a(0);
            return;
        }
        fragment.loadingMore = true;
        fragment.refreshing = false;
        // Example: with 15 items and baseOffset 5, page is 16 and end is 21.
        int page = fragment.items.size() + 1;
        int end = fragment.baseOffset + page;
        fragment.loadPage(page, end);
    }
}
