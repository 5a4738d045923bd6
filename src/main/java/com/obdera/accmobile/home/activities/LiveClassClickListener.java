/*
 * Restarts loading from the first page when clicked, but only while a network is available;
 * offline, it just ends any pull-to-refresh and asks the user to connect. Setting pageIndex to 1
 * before loadPageData makes LiveClassCallBack clear the old list when the first page arrives.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

class LiveClassClickListener implements View.OnClickListener {
    final LiveClassActivity activity;
    LiveClassClickListener(LiveClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (!NetworkUtil.isNetworkAvailable(activity.context)) {
            activity.recyclerView.refreshComplete(0);
            ToastUtils.showMessage(activity.context, "请连接网络");
            return;
        }
        activity.loading = true;
        activity.pageIndex = 1;
        activity.loadPageData();
    }
}
