/*
 * Account-and-password login form. The constructor builds an AccountPresenter, inflates the layout
 * and attaches the click listeners, and onClick handles every login, clear, visibility-toggle and
 * forgot-password tap. The account field is prefilled from AppPreferences and the login button
 * starts disabled. The watchers and the focus listener receive this view, so they can reach its
 * package-level fields and helpers. A login tap checks the network, reports progress to the
 * LoginCallback and hands both field values to the presenter.
 */
package com.obdera.accmobile.login.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.home.utils.AnalyticsUtils;
import com.obdera.accmobile.login.ui.LoginFindPasswrodAct;
import com.obdera.accmobile.taxrule.utils.EditTextUtils;
import com.obdera.accmobile.account.presenter.AccountPresenter;
import com.obdera.accmobile.login.LoginCallback;
import com.obdera.framework.util.ExitTimerUtils;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.webcast.R;

/**
 * 功能：账号密码登录
 */
public class LoginAccountView extends BaseLoginView implements View.OnClickListener {
    EditText accountEdit;
    ImageView clearAccountButton;
    private EditText passwordEdit;
    private ImageView togglePasswordButton;
    private Button loginButton;
    private boolean passwordVisible;
    private AccountPresenter accountPresenter;
    private LoginCallback callback;

    /**
     * The three listener helpers are created in field initializers, which run before the
     * constructor body, so they exist by the time initViews attaches them.
     */
    private OnFocusChangeListener focusListener = new AccountFocusListener(this);
    private TextWatcher accountWatcher = new AccountWatcher(this);
    TextWatcher passwordWatcher = new PasswordWatcher(this);
    public TextView forgetPasswordView;

    /**
     * Runs its own init() instead of BaseLoginView.setup, so initViews builds the children and the
     * base initView hook is not used.
     */
    public LoginAccountView(Context context, LoginCallback callback) {
        super(context);
        this.context = context;
        this.callback = callback;
        init();
    }


    /**
     * Keeps the enabled flag and the background drawable in step. It is package-private so helpers
     * in this package can call it.
     */
    final void setLoginButtonEnabled(boolean enable) {
        loginButton.setEnabled(enable);
        loginButton.setBackgroundResource(enable ? R.drawable.login_button_bg_enabled : R.drawable.login_button_bg_disabled);
    }

    /**
     * Enables login only when both fields are non-empty. The text is not trimmed, so a lone space
     * counts as input: account "a" with password " " enables the button.
     */
    final void updateLoginButtonState() {
        String account = accountEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        setLoginButtonEnabled(!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password));
    }

    public void bindListeners() {
        loginButton.setOnClickListener(this);
        clearAccountButton.setOnClickListener(this);
        togglePasswordButton.setOnClickListener(this);
        forgetPasswordView.setOnClickListener(this);
    }

    public void initViews() {
        // Passing this as the parent attaches the layout directly, so the children can also be
        // found through this view's own findViewById.
        View root = LayoutInflater.from(context).inflate(R.layout.view_login_account, this);
        accountEdit = (EditText) root.findViewById(R.id.account_edit);
        passwordEdit = (EditText) root.findViewById(R.id.et_login_password);

        clearAccountButton = (ImageView) root.findViewById(R.id.iv_login_clearPhone);
        togglePasswordButton = (ImageView) root.findViewById(R.id.iv_login_passwordImage);
        loginButton = (Button) root.findViewById(R.id.btn_login);
        forgetPasswordView = (TextView) root.findViewById(R.id.tv_login_forget_password);
        accountEdit.setOnFocusChangeListener(focusListener);
        // The account watcher is added before the saved account is set below, so it also sees that
        // text.
        accountEdit.addTextChangedListener(accountWatcher);
        passwordEdit.addTextChangedListener(passwordWatcher);

        String account = AppPreferences.getInstance().getLoginAcc();
        if (!TextUtils.isEmpty(account)) {
            accountEdit.setText(account);
            // Moves the cursor to the end of the restored account, so typing continues after it.
            EditTextUtils.placeCursorAtEnd(accountEdit);
        }
        // Runs last, so the button starts disabled even when an account was restored, because the
        // password field is still empty.
        setLoginButtonEnabled(false);
    }

    protected void init() {
        // The presenter must exist before any click can reach doLogin.
        accountPresenter = new AccountPresenter(context, callback);
        initViews();
        bindListeners();
    }

    /**
     * Does not check the fields itself. With a network it calls onComplete with an empty message
     * before the login request starts; without one it only sends the network-error message through
     * onFailure.
     */
    public void doLogin() {
        if (NetworkUtil.isNetworkAvailable(context)) {
            if (null != callback) {
                callback.onComplete("");
            }
            accountPresenter.login(accountEdit.getText().toString(),
                    passwordEdit.getText().toString());
        } else {
            if (null != callback) {
                callback.onFailure("网络错误");
            }
        }
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        switch (v.getId()) {
            case R.id.btn_login:
                // Repeated taps inside the double-click window are dropped, so one tap starts one
                // login.
                if (ExitTimerUtils.isFastDoubleClick()) {
                    return;
                }
                AnalyticsUtils.logEvent("密码登录页", "登录");
                doLogin();
                break;
            case R.id.iv_login_clearPhone:
                // 清除账号输入
                if (ExitTimerUtils.isFastDoubleClick()) {
                    return;
                }
                accountEdit.setText("");
                break;
            // The visibility toggle has no double-click guard, so every tap flips the state. The
            // password starts hidden, so one tap shows it and the next hides it again.
            case R.id.iv_login_passwordImage:
                // 密码可见与不可见切换
                passwordVisible = !passwordVisible;
                if (passwordVisible) {
                    AnalyticsUtils.logEvent("密码登录页", "显示密码");
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                    togglePasswordButton.setImageResource(R.drawable.ic_password_visible);
                } else {
                    AnalyticsUtils.logEvent("密码登录页", "隐藏密码");
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    togglePasswordButton.setImageResource(R.drawable.ic_password_hidden);
                }
                // Puts the cursor back at the end after the transformation method changes.
                EditTextUtils.placeCursorAtEnd(passwordEdit);
                break;
            case R.id.tv_login_forget_password: {
                // 找回密码
                if (ExitTimerUtils.isFastDoubleClick()) {
                    return;
                }
                AnalyticsUtils.logEvent("密码登录页", "忘记密码");
                LoginFindPasswrodAct.start(context);
                break;
            }
        }

    }

    /**
     * The "login service" (SMS login) link under the form.
     */
    public TextView getTvLoginService() {
        // Searches this view, which finds the child because the layout was inflated into this
        // view; the result is null if the layout has no such id.
        return (TextView) findViewById(R.id.tv_login_service);
    }
}
