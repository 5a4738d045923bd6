/*
 * Reloads the message detail when tapped and the network is up; without a network it only shows a
 * toast.
 */
package com.obdera.accmobile.notice.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

class RetryClickListener implements View.OnClickListener {
    final MsgDetailActivity activity;

    RetryClickListener(MsgDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (!NetworkUtil.isNetworkAvailable(activity.currentActivity)) {
            ToastUtils.showMessage(activity.currentActivity, "请连接网络");
            return;
        }
        activity.loadDetail();
    }
}
