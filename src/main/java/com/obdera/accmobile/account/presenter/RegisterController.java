/*
 * Sends the SMS verification-code requests through the Volley queue, and checks a typed code
 * locally against a hashed copy kept in AppPreferences. Both request methods add the mobile number
 * to a RequestType object, turn it into a URL and pass the response to listener objects. Those
 * listeners receive this controller along with the button and input views. isCodeValid hashes the
 * typed code with the USER_NOTIFY_KEY config value and accepts it only if it matches the stored
 * code and the stored expiry has not passed. VerifyCodeTimer drives the countdown text on the
 * get-code button.
 */
package com.obdera.accmobile.account.presenter;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.login.TimeStamps;
import com.obdera.accmobile.api.request3.ApiRequestBuilder;
import com.obdera.accmobile.request.url.ApiRequestManager;
import com.obdera.accmobile.request.url.ApiRequestType;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.UiUtil;

import e.e.theme.ThemeColor;

import java.util.Properties;

/**
 * 注册验证码相关请求
 */
public class RegisterController {

    public static String TAG = "RegisterDataController";

    Context context;

    VerifyCodeTimer countDownTimer;

    /**
     * Last mobile number passed to any of the three public methods.
     */
    private String phone;
    public RegisterController(Context context) {

        this.context = context;
    }

    /**
     * Value appended to the typed code before hashing in isCodeValid; read from the config
     * properties on each call, and null when the USER_NOTIFY_KEY entry is absent.
     */
    private String getNotifyKey() {
        Properties properties = ConfigManager.getInstance().getProperties();
        return properties.getProperty("USER_NOTIFY_KEY");
    }

    /**
     * 获取验证码 信息
     */
    public void requestLoginMessage(String mobile, TextView getYzmButton, EditText yzmEditText) {
            this.phone = mobile;
            RequestType requestType = com.obdera.accmobile.signin.parse.request.RequestType.LOGIN_MESSAGE;
            // Added before getUrl so the URL is built with the number.
            requestType.addParam("mobile", mobile);
            String messageurl = ApiRequestBuilder.getInstance().getUrl(requestType);
            // Both listeners get this controller; the success listener also gets the button, input
            // field and number so it can update the views once the server answers.
            StringRequest messageString = new StringRequest(messageurl, new SmsCodeSendListener(this, getYzmButton, yzmEditText, mobile), new SmsCodeSendErrorListener(this));
            // Volley policy of a 10 000 ms timeout and zero retries: each call sends the SMS
            // request at most once, and a slow server reports an error after about 10 seconds.
            messageString.setRetryPolicy(new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            BaseVolleyApplication.getInstance().addToRequestQueue(messageString);

    }

    /**
     * 校验输入的验证码是否有效
     *
     * @param yzm    // 输入的验证码
     * @param mobile // 手机号码
     */
    public boolean isCodeValid(String yzm, String mobile) {
        this.phone = mobile;
        boolean valid = false;
        // Only hashes are compared: the stored phone code must equal the UTF-8 MD5 of the typed
        // code plus the notify key, e.g. typed 1234 is hashed as md5("1234" + key).
        String encryCode = Md5Util.md5Utf8(yzm + getNotifyKey());
        try {
            String phoneCode = AppPreferences.getInstance().getPhoneCode();
            // An empty stored code always fails, so no typed code can match when nothing was
            // saved.
            if (StringUtils.isNotEmpty(phoneCode) && encryCode.equals(phoneCode)) {
                // Long.valueOf throws on an empty or non-numeric stored time, and the catch below
                // turns that into false.
                long expire = Long.valueOf(AppPreferences.getInstance().getPhoneCodeTime());
                // Equal timestamps still pass: with expire 1000, a current stamp of 1000 is valid
                // and 1001 is not.
                if (Long.valueOf(TimeStamps.currentTimestamp()) <= expire) {
                    // 成功了
                    valid = true;
                }
            }
        } catch (Exception e) {

        }
        return valid;
    }

    /**
     * Same flow as requestLoginMessage, but it uses the verify-code URL from ApiRequestManager,
     * sends the number as "phone", and hands the text view and edit text to SmsCodeVerifyListener
     * in that order.
     */
    public void requestVerifyCode(String mobile, TextView yzmEditText, EditText getYzmButton){
        this.phone = mobile;

        RequestType requestType = ApiRequestType.YZM_URL;
        requestType.addParam("phone", mobile);
        String verifyCodeUrl = ApiRequestManager.getInstance().getUrl(requestType);


        StringRequest verifyCodeRequest = new StringRequest(verifyCodeUrl, new SmsCodeVerifyListener(this, yzmEditText, getYzmButton), new SmsCodeVerifyErrorListener(this));
        verifyCodeRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        BaseVolleyApplication.getInstance().addToRequestQueue(verifyCodeRequest);
    }

    /**
     * 验证码倒计时
     */
    class VerifyCodeTimer extends CountDownTimer {

        private TextView textView;
        private EditText editText;
        /**
         * Runs for millisInFuture and ticks every countDownInterval; the callbacks below change
         * only the text view, and the edit text is just kept.
         */
        public VerifyCodeTimer(long millisInFuture, long countDownInterval, TextView yzm, EditText getYzm) {
            super(millisInFuture, countDownInterval);
            this.textView = yzm;
            this.editText = getYzm;
        }

        @Override
        public void onFinish() {
            // Restores the button, clickable again with white text and the normal background, so
            // the user can request another code.
            textView.setText("重新获取验证码");
            textView.setClickable(true);
            textView.setTextColor(UiUtil.getResources().getColor(R.color.white));
            textView.setBackgroundResource(R.drawable.shape_pager_login_yzm);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Blocks taps while counting; integer division shows whole seconds, e.g. 59 400 ms
            // left shows "59秒".
            textView.setClickable(false);
            textView.setText(millisUntilFinished / 1000 + "秒");
            textView.setTextColor(ThemeColor.themeColor);
            textView.setBackgroundResource(R.drawable.background_yzm);
        }
    }

    /**
     * The countdown the SMS listeners start once a code is sent: the verify-code timer.
     */
    class CodeCountDownTimer extends VerifyCodeTimer {

        /**
         * Adds nothing to VerifyCodeTimer and passes all four arguments straight through.
         */
        CodeCountDownTimer(long millisInFuture, long countDownInterval, TextView yzm, EditText getYzm) {
            super(millisInFuture, countDownInterval, yzm, getYzm);
        }
    }

}
