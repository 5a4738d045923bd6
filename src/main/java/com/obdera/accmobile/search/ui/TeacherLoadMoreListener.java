/*
 * Requests the next teacher page when the list reaches its end, but only while online. When
 * offline it shows a toast and leaves pageIndex unchanged, so the same page is requested next
 * time. It also ends the footer's loading state so load-more can trigger again.
 */
package com.obdera.accmobile.search.ui;

import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

class TeacherLoadMoreListener implements OnLoadMoreListener {
    final SearchTeacherFragment fragment;

    TeacherLoadMoreListener(SearchTeacherFragment searchTeacherFragment) {
        this.fragment = searchTeacherFragment;
    }

    @Override
    public void onLoadMore() {
        if (NetworkUtil.isConnected(fragment.getActivity())) {
            fragment.pageIndex++;
            fragment.loadPage(fragment.pageIndex);
        } else {
            ToastUtils.showToast(fragment.getActivity(), "请连接网络");
            fragment.recyclerView.refreshComplete(0);
        }
    }
}
