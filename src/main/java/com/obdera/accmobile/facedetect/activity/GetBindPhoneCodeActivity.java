/*
 * Verification screen shown before face capture: the user asks for a code for phoneNum and types
 * it in. The send action issues a GetBindPhoneCode request handled by BindPhoneCodeCallback. The
 * btn_getCode action checks the typed code against the stored hash and, if it matches in time,
 * opens CdelFaceDetectActivity with the same option. When the screen reopens within 90 seconds of
 * a request, a countdown resumes. EventBus registration in findViews, undone in release, lets the
 * screen close on exit, refresh or register events.
 */
package com.obdera.accmobile.facedetect.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.facedetect.params.FaceRequestType;
import com.obdera.accmobile.facedetect.request.FaceRequest;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class GetBindPhoneCodeActivity extends BaseModelActivity implements View.OnClickListener {

    private TextView phoneHintView;

    private EditText codeInput;

    private Button getCodeButton;

    TextView sendCodeView;

    /**
     * Expected to be an 11-digit number, because initExtras masks it by character positions.
     */
    private String phoneNum;

    private String option;

    /**
     * At most one timer runs: startCountdown cancels the old one, and release cancels the current
     * one.
     */
    private CountDownTimer countDownTimer;


    public static void start(Activity activity, String phoneNum, String option) {
        Intent intent = new Intent(activity, GetBindPhoneCodeActivity.class);
        intent.putExtra("phoneNum", phoneNum);
        intent.putExtra("option", option);
        activity.startActivity(intent);
    }


    /**
     * All three subscribers only finish this screen, so it leaves the stack once the face flow
     * exits or succeeds.
     */
    @Subscriber(tag = "EXIT_FACE_DETECT")
    private void exitFaceDetect(String data) {
        finish();
    }

    @Subscriber(tag = "FACE_REFRESH")
    private void onRefreshSuccess(String data) {
        finish();
    }

    @Subscriber(tag = "FACE_REGISTER")
    private void onRegisterSuccess(String data) {
        finish();
    }


    // The stored code is a hash of the code plus the notify key and stays valid for five minutes
    public boolean checkCode(String code) {

        // Hashes the typed code plus the notify key as MD5 over UTF-8 and compares the result with
        // the stored hash. A missing stored hash, a mismatch or any exception gives false.
        String notifyKey = getNotifyKey();
        String finalCode = code + notifyKey;
        String targetCode = Md5Util.md5Utf8(finalCode);
        try {
            String remoteCode = AppPreferences.getInstance().getPhoneCode();

            if (StringUtils.isNotEmpty(remoteCode)) {
                if (targetCode.equals(remoteCode)) {

                    long requestTime = AppPreferences.getInstance().getPhoneCodeRequestTime();
                    long nowTime = System.currentTimeMillis();
                    // Example: a request at T checked at T+200000 ms gives remain = 200000 -
                    // 300000 = -100000, so the result is true; at T+400000 ms remain is 100000, so
                    // the result is false. A check at exactly 300000 ms still passes.
                    long remain = nowTime - requestTime - 300000L;

                    return remain <= 0;
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "checkCode: " + e.toString());
        }
        return false;
    }

    @Override
    public void onClick(View v) {

        EventTracker.onClick(v);

        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;

            case R.id.btn_getCode:

                if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                    ToastUtils.showToast(this.getApplicationContext(), (CharSequence) getString(R.string.error_01));
                    return;
                }

                // The input is trimmed. Empty input shows a prompt, a valid code opens face
                // capture with this screen's option, and anything else shows a wrong-code toast.
                // This screen stays open, and the event subscribers close it later.
                String code = codeInput.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast(GetBindPhoneCodeActivity.this, "请输入验证码", Toast.LENGTH_SHORT);
                } else if (checkCode(code)) {
                    CdelFaceDetectActivity.start(GetBindPhoneCodeActivity.this, option);
                } else {
                    ToastUtils.showToast(GetBindPhoneCodeActivity.this, "验证码错误，请重试", Toast.LENGTH_SHORT);
                }
                break;

            case R.id.txt_send_code:

                if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                    ToastUtils.showToast(this.getApplicationContext(), (CharSequence) getString(R.string.error_01));
                    return;
                }

                // The phone number is attached as a request parameter, the loading view appears
                // once the request is executed, and BindPhoneCodeCallback handles the reply.
                FaceRequestType action = FaceRequestType.GetBindPhoneCode;
                action.addParam("phoneNum", phoneNum);

                new FaceRequest<>(action, new BindPhoneCodeCallback(this), 0).execute();
                showLoadingView();
                break;

            default:
                break;
        }
    }

    @Override
    protected void setListeners() {
        getCodeButton = (Button) findViewById(R.id.btn_getCode);
        codeInput = (EditText) findViewById(R.id.et_code);
        phoneHintView = (TextView) findViewById(R.id.txt_hint_phone);
        sendCodeView = (TextView) findViewById(R.id.txt_send_code);
    }

    @Override
    protected void initExtras() {
        titleBar.getTitle_text().setText("获取验证码");
        titleBar.getLeft_button().setOnClickListener(this);

        if (!TextUtils.isEmpty(phoneNum)) {
            // Masks the middle digits: 12345678901 shows as 123****8901. Needs at least 11
            // characters, or substring throws.
            StringBuffer sb = new StringBuffer(phoneNum.substring(0, 3)).append("****").append(phoneNum.substring(7, 11));
            phoneHintView.setText(sb.toString());
        }

        if (loadingView != null) {
            loadingView.get_view().setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void findViews() {

        // Registered here and unregistered in release, so the subscribers live exactly as long as
        // the screen.
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        if (intent != null) {
            option = intent.getStringExtra("option");
            phoneNum = intent.getStringExtra("phoneNum");
        }


        long diff = getRemainingMillis();


        // A countdown starts only for a wait strictly between 0 and 90 seconds. getRemainingMillis
        // returns exactly 90000 when no request was recorded or the window has passed, so no timer
        // starts in those cases.
        if (diff > 0 && diff < 90000L) {

            startCountdown(diff);
        }


    }

    // Remaining part of the 90 second wait since the last code request
    private long getRemainingMillis() {
        long requestTime = AppPreferences.getInstance().getPhoneCodeRequestTime();
        long nowTime = System.currentTimeMillis();
        long minuteMillis = 90000L;
        long diff;
        if (requestTime == 0) {
            diff = minuteMillis;
        } else {
            // Example: a last request 30000 ms ago gives remain 30000 and diff 60000. A stored
            // time in the future makes remain negative and diff above 90000, which findViews also
            // skips.
            long remain = nowTime - requestTime;
            if (remain < minuteMillis) {
                diff = minuteMillis - remain;
            } else {
                diff = minuteMillis;
            }
        }
        return diff;
    }

    @Override
    protected void release() {
        super.release();

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void init2() {
        setContentView(R.layout.ac_get_phone_code);
    }

    @Override
    protected void updateUI() {
        getCodeButton.setOnClickListener(this);
        sendCodeView.setOnClickListener(this);
    }


    private String getNotifyKey() {
        // Reads USER_NOTIFY_KEY from the app configuration; checkCode appends it to the code
        // before hashing.
        return ConfigManager.getInstance().getProperties().getProperty("USER_NOTIFY_KEY");
    }


    void startCountdown(long diffTimeMillis) {
        // Cancels any running timer first so only one countdown runs; the new one ticks every 1000
        // ms for diffTimeMillis.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        countDownTimer = new CodeCountDownTimer(this,diffTimeMillis, 1000);

        countDownTimer.start();
    }


}
