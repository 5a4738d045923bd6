/*
 * Retry handler for the my-live-classes error view. With no network it calls the list's a(0) and
 * shows a "please connect" toast. Otherwise it marks the call as a refresh and reloads.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

class MyLiveClassBackListener implements View.OnClickListener {
    final MyLiveClassActivity myLiveClassActivity;

    MyLiveClassBackListener(MyLiveClassActivity myLiveClassActivity) {
        this.myLiveClassActivity = myLiveClassActivity;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        if (!NetworkUtil.isConnected(myLiveClassActivity.context)) {
            myLiveClassActivity.recyclerView.a(0);
            ToastUtils.showToast(myLiveClassActivity.context, "请连接网络");
            return;
        }
        // Setting refreshing makes loadPageData skip the blocking loading view; loadPageData
        // clears the flag itself.
        myLiveClassActivity.refreshing = true;
        myLiveClassActivity.loadPageData();
    }
}
