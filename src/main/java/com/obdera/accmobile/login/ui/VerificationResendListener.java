/*
 * Resend click handler for the code-entry screen. It records the click, then sends a new SMS code
 * to the activity's phone, but only after the countdown has finished and while the network is
 * connected.
 */
package com.obdera.accmobile.login.ui;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.home.utils.EventStatistics;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtil;

class VerificationResendListener implements View.OnClickListener {

    final LoginVerificationAct activity;

    VerificationResendListener(LoginVerificationAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        // While the countdown is running, the click is logged and ignored, so a new code cannot be
        // requested early.
        if (!activity.isCountdownFinished()) {
            Logger.warn(activity.TAG, "倒计时未结束,不可以点击");
            return;
        }
        // With no connection, a network-error string is shown, and no request or statistic is
        // sent.
        if (!NetworkUtil.isConnected(activity.context)) {
            activity.showMessage(activity.getString(R.string.login_error_network));
            return;
        }

        EventStatistics.trackNavButtonClick("输入验证码页",
                "重新发送验证码");
        // 1、获取验证码
        activity.smsSender.sendSmsCode(activity.phone);
    }

}
