/*
 * Click handler in SettingMainActivity that, when a network is available, passes the current
 * checked state of downloadWifiCheck to updateBlackList; otherwise it only shows the network error
 * toast.
 */
package com.obdera.accmobile.personal.activity;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

class NetworkToggleListener implements View.OnClickListener {
    final SettingMainActivity activity;

    NetworkToggleListener(SettingMainActivity settingMainActivity) {
        this.activity = settingMainActivity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        if (NetworkUtil.isNetworkAvailable(this.activity)) {
            this.activity.updateBlackList(this.activity.downloadWifiCheck.isChecked());
        } else {
            // With no connection nothing is sent, and downloadWifiCheck is not reset to its
            // earlier state.
            ToastUtils.showToast(BaseApplication.context.getApplicationContext(), R.string.net_error);
        }
    }
}
