/*
 * Parses the JSON answer to a code-send request. When code is "1", it starts RegisterController's
 * countdown on the code view and phone input. It then stores codeVerify, the phone number and a
 * timestamp in AppPreferences and toasts the server message or a default. Any other code toasts
 * the message or a failure default and sets the code view's text so the user can ask again.
 */
package com.obdera.accmobile.account.presenter;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.obdera.accmobile.login.TimeStamps;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ToastUtils;

import org.json.JSONObject;

class SmsCodeSendListener implements Response.Listener<String> {
    final RegisterController owner;
    final TextView codeView;
    final EditText phoneInput;
    /**
     * The number the request was made for; this value, not the current phoneInput text, is stored
     * as the verified phone.
     */
    final String phoneNumber;

    SmsCodeSendListener(RegisterController owner, TextView codeView, EditText phoneInput, String phoneNumber) {
        this.owner = owner;
        this.codeView = codeView;
        this.phoneInput = phoneInput;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onResponse(String response) {
        Logger.error(RegisterController.TAG, "验证码" + response);

        String code = "";
        String codeVerify = "";
        String msg = "";
        try {
            JSONObject jsonObject = new JSONObject(response);
            code = jsonObject.optString("code");
            codeVerify = jsonObject.optString("codeVerify");
            msg = jsonObject.optString("msg");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(owner.context, "验证码发送失败", Toast.LENGTH_SHORT);
            Logger.error(RegisterController.TAG, "JSONObject error");
        }

        if ("1".equals(code)) {
            // The new timer replaces whatever timer the owner's countDownTimer field held before.
            owner.countDownTimer = owner.new CodeCountDownTimer(
                    90000, 1000, codeView, phoneInput);
            owner.countDownTimer.start();

            try {
                AppPreferences.getInstance().setLoginVerCode(codeVerify);
                AppPreferences.getInstance().setLoginVerPhone(phoneNumber);
                AppPreferences.getInstance().setLoginVerCodeTime(TimeStamps.timestampInHalfHour());
            } catch (Exception e) {
                Logger.error(RegisterController.TAG, e.toString());
            }

            if (TextUtils.isEmpty(msg)) {
                msg = "验证码已成功发送到您的手机";
            }
            ToastUtils.show(owner.context, msg, Toast.LENGTH_SHORT);
        } else {
            if (TextUtils.isEmpty(msg)) {
                msg = "验证码发送失败";
            }
            ToastUtils.show(owner.context, msg, Toast.LENGTH_SHORT);
            codeView.setText("重新获取验证码");
        }
    }
}
