/*
 * Lets the user bind a phone number to the account whose id arrives as the "ssouid" extra, using
 * an SMS verification code. The static start method puts that id, a user name and a from-tag into
 * the Intent, and initData reads them back together with the minimum phone and code lengths from
 * integer resources. initViews places an SmsGetLayout inside the container and wires it to the SMS
 * request callback and the layout-change listener. The login button stays disabled until both
 * fields reach their minimum lengths. A click re-checks the input, shows the loading dialog and
 * hands the request to LoginApi.bindPhone, whose result goes to a PhoneBindSubscriber holding this
 * activity.
 */
package com.obdera.accmobile.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.login.parse.LoginApi;
import com.obdera.accmobile.login.LoginRequester;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.login.ui.view.LoadingDialog;
import com.obdera.accmobile.login.ui.view.SmsGetLayout;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.util.ToastUtils;

/**
 * 绑定手机号
 */
public class LoginPhoneBindAct extends BaseModelActivity implements View.OnClickListener {
    /**
     * Created in initViews. bindPhone checks it for null, so a call made before initViews still
     * sends the request, only without the dialog.
     */
    LoadingDialog loadingDialog;
    private ImageView backButton;
    private FrameLayout containerLayout;
    private Button loginButton;
    /**
     * Both are filled from the Intent in initData and stay null when an extra is absent; ssouid is
     * the id later passed to bindPhone.
     */
    String userName, ssouid;
    SmsGetLayout smsGetLayout;
    /**
     * Loaded from integer resources in initData; until then both are 0, which would let any
     * non-empty text pass the length checks.
     */
    private int phoneMinLength, verCodeMinLength;
    /**
     * Falls back to -1 when the "from_tag" extra is missing.
     */
    int fromTag;
    /**
     * 短信验证码请求回调
     */
    private LoginRequester.LoginRequestCallback smsCallback = new PhoneBindRequestListener(this);
    /**
     * 短信布局改变
     */
    private SmsGetLayout.SmsChangeListener smsLayoutChangeListener = new PhoneBindSmsListener(this);

    /**
     * 设置登录按钮的状态
     *
     * @param loginButtonEnabled 是否可用
     */
    private void setLoginButtonEnabled(boolean loginButtonEnabled) {
        // Enabled state and background drawable are always changed together, so the button's look
        // cannot drift from whether it can be clicked.
        loginButton.setEnabled(loginButtonEnabled);
        loginButton.setBackgroundResource(loginButtonEnabled ? R.drawable.login_button_bg_enabled : R.drawable.login_button_bg_disabled);

    }

    /**
     * 每次文本框改变更新登录按钮
     */
    private void updateLoginButton() {
        String phoneNum = smsGetLayout.getPhoneEdtString();
        String veriCode = smsGetLayout.getVerEdtString();
        // Both fields must be non-empty and at least their minimum length; for example, with
        // minimums of 11 and 4, an 11-digit number with a 3-digit code keeps the button disabled
        // until a fourth digit is typed.
        setLoginButtonEnabled(!TextUtils.isEmpty(phoneNum) && phoneNum.length() >= phoneMinLength && !TextUtils.isEmpty(veriCode) && veriCode.length() >= verCodeMinLength);
    }

    /**
     * 绑定手机的方法
     *
     * @param context
     */
    public static void start(Context context, String tmpUserId, String username, int fromTag) {
        Intent intent = new Intent(context, LoginPhoneBindAct.class);
        // These extra keys must match the ones initData reads back: "ssouid", "user_name" and
        // "from_tag".
        intent.putExtra("ssouid", tmpUserId);
        intent.putExtra("user_name", username);
        intent.putExtra("from_tag", fromTag);
        context.startActivity(intent);
    }

    /**
     * 设置手机号码逻辑
     *
     * @param phone_num   手机号
     * @param code        验证码
     * @param easeSsouid  ssouid
     */
    private void bindPhone(final String phone_num, String code, final String easeSsouid) {
        // The dialog is made non-dismissable by outside touches and shown before the network call
        // starts.
        if (loadingDialog != null) {
            loadingDialog.setMessage(getResources().getString(R.string.device_change_loading));
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();
        }

        // The subscriber holds a reference to this activity and receives the bind result;
        // easeSsouid comes from the "ssouid" extra and may be null.
        LoginApi.getInstance().bindPhone(phone_num, code, easeSsouid, new PhoneBindSubscriber(this));
    }

    @Override
    protected void init() {

    }


    /**
     * Empty text disables the button at once; any other text re-evaluates both fields through
     * updateLoginButton.
     */
    final void onPhoneNumChanged(String phoneNumText) {
        if (TextUtils.isEmpty(phoneNumText)) {
            setLoginButtonEnabled(false);
        } else {
            updateLoginButton();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is set right after super.finish() so that it applies to this closing
        // transition.
        overridePendingTransition(2130772095, 2130772092);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so that it applies to the entry transition into this screen.
        overridePendingTransition(2130772089, 2130772095);
        super.onCreate(savedInstanceState);

    }

    @Override
    public TitleBar createTitleBar() {
        return null;
    }

    @Override
    protected void initViews() {
        containerLayout = (FrameLayout) findViewById(R.id.login_phone_bind_container_layout);
        backButton = (ImageView) findViewById(R.id.login_phone_bind_back_button);
        loginButton = (Button) findViewById(R.id.login_button);
        loadingDialog = new LoadingDialog(this);
        smsGetLayout = new SmsGetLayout(this, smsCallback);
        smsGetLayout.setSmsLayoutChange(smsLayoutChangeListener);
        smsGetLayout.setSmsType(2);//短信类型
        containerLayout.addView(smsGetLayout);
        // Starts disabled, because both fields are empty at this point.
        setLoginButtonEnabled(false);

    }

    @Override
    protected void initData() {
        // Minimum lengths used by both updateLoginButton and the phone check in onClick.
        phoneMinLength = getResources().getInteger(R.integer.phone_length);
        verCodeMinLength = getResources().getInteger(R.integer.verify_code_length);
        if(getIntent()!=null){
            userName = getIntent().getStringExtra("user_name");
            ssouid = getIntent().getStringExtra("ssouid");
            // -1 is the default when the extra is absent.
            fromTag=getIntent().getIntExtra("from_tag",-1);
        }
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_login_phone_bind);

    }

    @Override
    protected void setListeners() {
        loginButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The click is recorded for tracking before any branch runs, so taps that fail validation
        // are tracked as well.
        EventTracker.onClick(v);
        int id = v.getId();
        if (id == R.id.login_button) {
            String phoneNum = smsGetLayout.getPhoneEdtString();
            // The phone must be non-empty and at least phoneMinLength long; a shorter number shows
            // a toast and sends nothing.
            if (TextUtils.isEmpty(phoneNum) || phoneNum.length() < phoneMinLength) {
                ToastUtils.show(this, R.string.phone_number_invalid);
                return;
            }
            String veriCode = smsGetLayout.getVerEdtString();
            // Here the code only has to be non-empty. The minimum code length is enforced only
            // through the button's enabled state.
            if (TextUtils.isEmpty(veriCode)) {
                ToastUtils.show(this, R.string.verify_code_invalid);
                return;
            }


            // Binds the entered number to the ssouid taken from the launching Intent.
            bindPhone(phoneNum, veriCode, ssouid);

        } else if (id == R.id.login_phone_bind_back_button) {
            finish();
        }

    }
}
