/*
 * Load-more listener for CourseSearchFragment that asks for the next page of course results when
 * the footer triggers it.
 */
package com.obdera.accmobile.search.ui;

import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

class CourseLoadMoreListener implements OnLoadMoreListener {
    final CourseSearchFragment fragment;

    CourseLoadMoreListener(CourseSearchFragment courseSearchFragment) {
        fragment = courseSearchFragment;
    }

    @Override
    public void onLoadMore() {
        // Without a connection, a toast is shown and the method stops before pageNumber moves, so
        // the same page is requested next time.
        if (!NetworkUtil.isConnected(fragment.getActivity())) {
            ToastUtils.showToast(fragment.getActivity(), "请连接网络");
            fragment.recyclerView.a(0);
            return;
        }

        // Increments the shared counter, then loads that page; for example, page 3 follows page 2.
        fragment.pageNumber++;
        fragment.loadPage(fragment.pageNumber);
    }
}
