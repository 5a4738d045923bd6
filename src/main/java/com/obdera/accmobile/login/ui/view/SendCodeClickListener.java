/*
 * Handles the send-code tap in order. It refuses while the countdown runs and shows a network
 * error when offline. It then checks the phone number and asks the layout's SMS requester to send
 * a code, or shows a phone error when the number fails the check.
 */
package com.obdera.accmobile.login.ui.view;

import android.text.TextUtils;
import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.home.utils.EventStatistics;
import com.obdera.accmobile.login.ui.LoginFindPasswrodAct;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtil;

class SendCodeClickListener implements View.OnClickListener {
    final SmsGetLayout layout;

    SendCodeClickListener(SmsGetLayout layout) {
        this.layout = layout;
    }

    public void onClick(View v) {
        EventTracker.onClick(v);
        if (!layout.isCountdownFinished()) {
            Logger.warn(layout.logTag, "倒计时未结束,不可以点击");
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(layout.context)) {
            layout.showMessage(layout.context.getString(R.string.network_error_msg));
            return;
        }

        // When the field is hidden, the current layout.phone is used unchanged.
        if (layout.phoneEdit.getVisibility() == View.VISIBLE) {
            layout.phone = layout.phoneEdit.getText().toString();
        }
        // The number must be non-empty and at least maxCountdown characters long.
        if (!TextUtils.isEmpty(layout.phone) && layout.phone.length() >= layout.maxCountdown) {
            // Only when the context is LoginFindPasswrodAct is the tap also reported to
            // EventStatistics.
            if (layout.context instanceof LoginFindPasswrodAct) {
                EventStatistics.trackNavButtonClick("忘记密码页", "获取验证码");
            }
            layout.smsRequester.requestSms(layout.phone);
        } else {
            layout.showMessage(layout.context.getString(R.string.please_input_right_phone));

        }
    }
}
