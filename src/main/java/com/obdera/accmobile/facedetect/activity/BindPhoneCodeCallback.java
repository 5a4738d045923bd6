/*
 * Handles the server reply to a request for a phone verification code on GetBindPhoneCodeActivity.
 * It reads only the first BindPhoneCode of a successful response and branches on its code string.
 * A code of "1" starts a 90-second countdown, shows a sent notice, and stores the returned
 * verification code and the current time in AppPreferences. The listed error codes show the
 * server's own message, and any other code shows a generic failure. Both failure branches reset
 * the send button text so the user can ask again.
 */
package com.obdera.accmobile.facedetect.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.facedetect.bean.BindPhoneCode;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ToastUtils;

import java.util.List;

class BindPhoneCodeCallback implements DataCallback<BindPhoneCode> {
    final GetBindPhoneCodeActivity activity;

    BindPhoneCodeCallback(GetBindPhoneCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse<BindPhoneCode> buildResponse) {
        // Runs before any checks, so the loading view is hidden even when the response is null,
        // unsuccessful or empty.
        activity.hideLoadingView();
        if (buildResponse != null && buildResponse.getSuccess()) {
            List<BindPhoneCode> list = buildResponse.getData();
            if (list != null && list.size() > 0) {
                BindPhoneCode bean = list.get(0);
                if (bean != null) {
                    String status = bean.getCode();
                    // A null or empty code skips every branch, leaving the send button text
                    // unchanged.
                    if (!TextUtils.isEmpty(status)) {
                        switch (status) {
                            case "1":
                                // 90000 ms is 90 seconds.
                                activity.startCountdown(90000L);
                                ToastUtils.show(activity, "验证码已成功发送到您的手机", Toast.LENGTH_SHORT);
                                // Preference write errors are only logged, so the countdown and
                                // toast still stand even if the code and its request time are not
                                // saved.
                                try {
                                    AppPreferences.getInstance().setPhoneCode(bean.getCodeVerify());
                                    AppPreferences.getInstance().setPhoneCodeRequestTime(System.currentTimeMillis());
                                } catch (Exception e) {
                                    Logger.error(activity.TAG, e.toString());
                                }
                                break;
                            // These codes show the server-supplied message, while the default
                            // branch uses fixed text.
                            case "10003":
                            case "10004":
                            case "10005":
                            case "107":
                            case "2":
                                ToastUtils.show(BaseApplication.context, bean.getMsg(), Toast.LENGTH_SHORT);
                                activity.sendCodeView.setText("重新获取验证码");
                                break;
                            default:
                                ToastUtils.show(BaseApplication.context, "验证码发送失败", Toast.LENGTH_SHORT);
                                activity.sendCodeView.setText("重新获取验证码");
                                break;
                        }
                    }
                }
            }
        }
    }
}
