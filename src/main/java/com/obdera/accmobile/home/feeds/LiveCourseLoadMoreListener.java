/*
 * Load-more handler for LiveCourseFragment's list: offline it shows a toast and stops; otherwise
 * it requests the range that follows the items already held.
 */
package com.obdera.accmobile.home.feeds;

import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

class LiveCourseLoadMoreListener implements OnLoadMoreListener {

    final LiveCourseFragment fragment;

    LiveCourseLoadMoreListener(LiveCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (!NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
            ToastUtils.showToast(fragment.getActivity(), "请连接网络");
            fragment.recyclerView.a(0);
            return;
        }
        // Sets the fragment's flags to a load-more rather than a refresh; the offline path above
        // returns before they change.
        fragment.isLoading = true;
        fragment.isRefreshing = false;
        // Example: with 15 items and pageSize 10, start is 16 and end is 26.
        int page = fragment.webCastList.size() + 1;
        int end = fragment.pageSize + page;
        fragment.loadLiveList(page, end);
    }
}
