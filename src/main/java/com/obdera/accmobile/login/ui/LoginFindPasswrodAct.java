/*
 * Reset-password screen. An SmsGetLayout added to the container collects the phone number and SMS
 * code, and two edit fields take the new password and its confirmation. getIntentData loads
 * minimum lengths from integer resources and builds the AccountPresenter with a
 * ResetPasswordCallback, which replaces the inherited loginCallback. updateSubmitState and
 * onPhoneTextChanged recompute the submit button state, enabling it only when all four inputs
 * reach their minimum lengths. Tapping submit repeats the checks one at a time with a toast for
 * each failure, compares the two passwords and then asks the presenter to reset.
 */
package com.obdera.accmobile.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.account.presenter.AccountPresenter;
import com.obdera.accmobile.login.LoginRequester;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.home.utils.EventStatistics;
import com.obdera.accmobile.login.ui.view.SmsGetLayout;
import com.obdera.accmobile.taxrule.utils.EditTextUtils;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.util.ToastUtils;

/**
 * 忘记密码页面
 */
public class LoginFindPasswrodAct extends LoginBaseActivity implements View.OnClickListener {

    private FrameLayout container;

    private ImageView closeView;
    private Button submitButton;
    private EditText passwordEdit;
    private EditText confirmEdit;
    private ImageView passwordEyeView;
    private ImageView confirmEyeView;

    /**
     * Loaded in getIntentData. An input counts as valid only when it is non-empty and at least
     * this long.
     */
    private int minPasswordLength;
    private int minPhoneLength;
    private int minVerifyLength;

    /**
     * Both flags start false, so the first tap on an eye view shows that field's text.
     */
    private boolean isPasswordVisible;
    private boolean isConfirmVisible;


    /**
     * 重设密码的p层
     */
    private AccountPresenter resetPresenter;

    SmsGetLayout smsLayout;//验证码布局

    /**
     * These field initializers run when the activity is constructed, before any view exists. The
     * objects are attached to views later, in initViews and bindListeners.
     */
    private LoginRequester.LoginRequestCallback smsCallback = new ResetSmsCallback(this);
    TextWatcher passwordWatcher = new PasswordWatcher(this);

    private SmsGetLayout.SmsChangeListener smsLayoutListener = new SmsLayoutChangeHandler(this);
    TextWatcher confirmWatcher = new ConfirmWatcher(this);

    /**
     * 跳转到找回密码 页
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginFindPasswrodAct.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(2130772090, 2130772095);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        super.initViews();
        container = findViewById(R.id.login_find_passwrod_container);
        closeView = findViewById(R.id.login_find_passwrod_close_view);
        submitButton = findViewById(R.id.login_find_passwrod_submit_button);
        passwordEdit = findViewById(R.id.password_edit);
        confirmEdit = findViewById(R.id.confirm_edit);
        passwordEyeView = findViewById(R.id.password_eye_view);
        confirmEyeView = findViewById(R.id.confirm_eye_view);
        // Submit starts disabled and is enabled through updateSubmitState.
        setSubmitEnabled(false);
        smsLayout = new SmsGetLayout(this, smsCallback);
        smsLayout.setSmsLayoutChange(smsLayoutListener);
        smsLayout.setSmsType(1);
        // The SMS layout is created in code and added to the container, rather than coming from
        // this screen's layout file.
        container.addView(smsLayout);


    }

    @Override
    public TitleBar initTitleBar() {
        return null;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        minPasswordLength = getResources().getInteger(R.integer.password_min_length);
        minPhoneLength = getResources().getInteger(R.integer.phone_length);
        minVerifyLength = getResources().getInteger(R.integer.verify_code_length);

        // The inherited loginCallback is replaced before the presenter is built, so the presenter
        // is constructed with the ResetPasswordCallback.
        loginCallback = new ResetPasswordCallback(this);
        resetPresenter = new AccountPresenter(activity, loginCallback);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setContentView(R.layout.activity_login_find_passwrod);

    }


    @Override
    protected void bindListeners() {
        super.bindListeners();
        closeView.setOnClickListener(this);
        passwordEyeView.setOnClickListener(this);
        confirmEyeView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        confirmEdit.addTextChangedListener(confirmWatcher);
        passwordEdit.addTextChangedListener(passwordWatcher);
    }


    /**
     * 验证是否能重设密码
     */
    final void updateSubmitState() {
        String phone = smsLayout.getPhoneEdtString();
        String verify = smsLayout.getVerEdtString();
        String password = passwordEdit.getText().toString();
        String confirm = confirmEdit.getText().toString();
        // Only lengths are checked here, not whether the two passwords match, so the button can
        // turn on for different passwords. submitReset checks that case.
        setSubmitEnabled(isPhoneValid(phone) && isVerifyValid(verify) && isPasswordValid(password) && isPasswordValid(confirm));
    }

    private void submitReset() {

        // Checks run in form order: phone, code, password, confirmation, then equality. The first
        // failure shows its toast and stops, so each tap shows at most one message.
        String phone = smsLayout.getPhoneEdtString();
        if (!isPhoneValid(phone)) {
            ToastUtils.showToast(this, R.string.phone_number_invalid);
            return;
        }

        String verify = smsLayout.getVerEdtString();
        if (!isVerifyValid(verify)) {
            ToastUtils.showToast(this, R.string.verify_code_invalid);
            return;
        }

        String password = passwordEdit.getText().toString();
        if (!isPasswordValid(password)) {
            ToastUtils.showToast(this, R.string.password_invalid);
            return;
        }

        String confirm = confirmEdit.getText().toString();
        if (!isPasswordValid(confirm)) {
            ToastUtils.showToast(this, R.string.password_invalid);
            return;
        }

        if (!password.equals(confirm)) {
            ToastUtils.showToast(this, R.string.password_not_match);
            return;
        }

        // Reached only when every check has passed. The presenter was built with
        // ResetPasswordCallback in getIntentData.
        resetPresenter.resetPassword(phone, verify, password);

    }


    private void setSubmitEnabled(boolean enabled) {
        submitButton.setEnabled(enabled);
        submitButton.setBackgroundResource(enabled ? R.drawable.login_button_bg_enabled : R.drawable.login_button_bg_disabled);
    }

    /**
     * 输入中的每个回调方法中判断手机号
     */
    final void onPhoneTextChanged(String phone) {
        // An empty phone disables submit at once without reading the other fields; otherwise the
        // full check runs.
        if (TextUtils.isEmpty(phone)) {
            setSubmitEnabled(false);
        } else {
            updateSubmitState();
        }

    }

    /**
     * 验证手机号
     */
    private boolean isPhoneValid(String phone) {
        // Example: with a resource minimum of N, a phone string of N-1 characters fails and one of
        // N or more passes. Null and empty strings fail through TextUtils.isEmpty before the
        // length is read.
        return !TextUtils.isEmpty(phone) && phone.length() >= minPhoneLength;
    }

    /**
     * 验证密码
     */
    private boolean isPasswordValid(String password) {
        return !TextUtils.isEmpty(password) && password.length() >= minPasswordLength;
    }

    /**
     * 验证验证码
     */
    private boolean isVerifyValid(String verify) {
        return !TextUtils.isEmpty(verify) && verify.length() >= minVerifyLength;
    }


    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(2130772095, 2130772092);
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        EditText editText;
        switch (view.getId()) {
            // Records the confirm event before validation, so it is logged even when validation
            // stops the reset.
            case R.id.login_find_passwrod_submit_button:
                EventStatistics.recordEvent("忘记密码页", "确认");
                submitReset();
                return;
            case R.id.login_find_passwrod_close_view:
                EventStatistics.recordEvent("忘记密码页");
                finish();
                return;
            case R.id.password_eye_view:
                // Each tap flips the flag, then swaps the transformation method and eye icon to
                // match. HideReturnsTransformationMethod shows the plain text and
                // PasswordTransformationMethod masks it.
                isPasswordVisible = !isPasswordVisible;
                if (isPasswordVisible) {
                    EventStatistics.recordEvent("忘记密码页", "显示密码");
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordEyeView.setImageResource(R.drawable.ic_password_visible);
                } else {
                    EventStatistics.recordEvent("忘记密码页", "隐藏密码");
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordEyeView.setImageResource(R.drawable.ic_password_hidden);
                }
                editText = passwordEdit;
                break;
            case R.id.confirm_eye_view:
                isConfirmVisible = !isConfirmVisible;
                if (isConfirmVisible) {
                    EventStatistics.recordEvent("忘记密码页", "显示密码");
                    confirmEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    confirmEyeView.setImageResource(R.drawable.ic_password_visible);
                } else {
                    EventStatistics.recordEvent("忘记密码页", "隐藏密码");
                    confirmEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    confirmEyeView.setImageResource(R.drawable.ic_password_hidden);
                }
                editText = confirmEdit;
                break;
            // Any other view returns early. The submit and close cases also return, so only the
            // two eye cases reach the code below, and editText is always assigned before it is
            // used.
            default:
                return;
        }
        // Moves the caret to the end of the field whose visibility just changed.
        EditTextUtils.moveCursorToEnd(editText);
    }


}
