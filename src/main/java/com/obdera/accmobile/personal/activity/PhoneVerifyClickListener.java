/*
 * Starts an SMS-code request from PhoneVerificationAct on tap, blocking taps while a countdown
 * runs or when no network is available.
 */
package com.obdera.accmobile.personal.activity;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

class PhoneVerifyClickListener implements View.OnClickListener {

    final PhoneVerificationAct activity;

    PhoneVerifyClickListener(PhoneVerificationAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // A tap during the countdown is only logged; nothing is sent.
        if (!activity.isCountdownFinished()) {
            Logger.warn("PhoneVerificationAct", "倒计时未结束,不可以点击");
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(activity.context)) {
            ToastUtils.showToast(ModelApplication.getAppContext(),
                    activity.getString(R.string.modify_no_network));
            return;
        }
        // The countdown starts before the request, so repeat taps are blocked even while the
        // request is still pending.
        activity.startCountdown();
        activity.requestSmsCode();
    }
}
