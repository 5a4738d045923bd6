/*
 * Reloads the live class list from page 1 when it is pulled, or stops with a toast when offline.
 */
package com.obdera.accmobile.home.activities;

import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

class LiveClassRefreshListener implements com.github.jdsjlzx.interfaces.OnRefreshListener {
    final LiveClassActivity activity;

    LiveClassRefreshListener(LiveClassActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onRefresh() {
        // Offline: recyclerView.a(0) is called and the refresh ends without touching pageIndex.
        if (!NetworkUtil.isNetworkAvailable(activity.context)) {
            activity.recyclerView.a(0);
            ToastUtils.showMessage(activity.context, "请连接网络");
            return;
        }
        // Sets loading rather than the refreshing flag that load-more sets, and resets pageIndex
        // to 1 before loading.
        activity.loading = true;
        activity.pageIndex = 1;
        activity.loadPageData();
    }
}
