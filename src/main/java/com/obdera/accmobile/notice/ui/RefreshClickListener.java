/*
 * Reloads the message list from page 1 when tapped, or toasts and ends the list's loading state
 * when there is no network. Unlike ListLoadListener.onRefresh it leaves the retry control as it
 * is.
 */
package com.obdera.accmobile.notice.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

/**
 * 刷新的点击事件
 */
class RefreshClickListener implements View.OnClickListener {
    final ClassMessageActivity activity;

    RefreshClickListener(ClassMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (!NetworkUtil.isNetworkAvailable(activity.currentActivity)) {
            activity.listView.stopLoading();
            ToastUtils.showMessage(activity.currentActivity, "请连接网络");
            return;
        }
        activity.isRefreshing = true;
        activity.pageIndex = 1;
        activity.loadMessages();
    }
}
