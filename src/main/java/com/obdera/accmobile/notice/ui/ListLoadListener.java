/*
 * Handles pull-to-refresh and load-more on ClassMessageActivity's list. Both check the network
 * first; without it they end the list's loading state, hide the retry control and return, refresh
 * also showing a toast. Otherwise they set a flag and page number and call loadMessages.
 */
package com.obdera.accmobile.notice.ui;

import com.obdera.baseui.widget.XListView;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

/**
 * 加载
 */
class ListLoadListener implements XListView.OnRefreshLoadListener {
    final ClassMessageActivity activity;

    ListLoadListener(ClassMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (!NetworkUtil.isNetworkAvailable(activity.currentActivity)) {
            activity.listView.stopLoading();
            activity.loadErrLayout.setRetryVisible(false);
            ToastUtils.showMessage(activity.currentActivity, "请连接网络");
            return;
        }
        activity.isRefreshing = true;
        // Page 1 makes MessageListCallback clear the old messages before adding the new ones.
        activity.pageIndex = 1;
        activity.loadMessages();

    }

    @Override
    public void onLoadMore() {
        if (!NetworkUtil.isNetworkAvailable(activity.currentActivity)) {
            activity.listView.stopLoading();
            activity.loadErrLayout.setRetryVisible(false);
            return;
        }
        activity.isLoadingMore = true;
        // Load-more asks for the next page, e.g. 2 becomes 3; the results are appended.
        activity.pageIndex++;
        activity.loadMessages();

    }

}
