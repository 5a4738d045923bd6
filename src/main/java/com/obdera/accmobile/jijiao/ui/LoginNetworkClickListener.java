/*
 * Retry handler on the login screen's load-error view. When the application-wide context reports a
 * network, the error view is hidden and loadData runs again. Otherwise only a
 * check-your-connection toast appears and the error view stays visible.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

class LoginNetworkClickListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginNetworkClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (NetworkUtil.isNetworkAvailable(BaseApplication.context)) {
            activity.loadError.setVisibility(View.GONE);
            activity.loadData();
        } else {
            ToastUtils.showMessage(activity.context, "请检查网络连接..");
        }
    }
}
