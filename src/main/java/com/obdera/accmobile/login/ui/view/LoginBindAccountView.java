/*
 * Form that links an existing account to a pending external login identified by bindType and
 * bindKey. A login tap validates the fields, reports progress, registers with the default EventBus
 * and starts an AccountBinder request. When an "account_bingding" event with code 0 arrives,
 * bindOK asks an AccountPresenter to bind. A reset-device event replays the login tap. Because
 * release is not overridden here, the owner calls unregisterEventBus to drop the registrations.
 */
package com.obdera.accmobile.login.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.login.ui.LoginRestPswActivity;
import com.obdera.accmobile.account.model.Messages;
import com.obdera.accmobile.account.presenter.AccountBinder;
import com.obdera.accmobile.account.presenter.AccountPresenter;
import com.obdera.accmobile.login.LoginCallback;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.basemodule.login.data.LoginStatistics;
import com.obdera.framework.util.ExitTimerUtils;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.webcast.R;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class LoginBindAccountView extends BaseLoginView implements View.OnClickListener {

    private Button loginButton;
    private ImageView clearButton;
    private EditText accountEdit;
    private EditText passwordEdit;
    private String bindKey;
    private int bindType;
    private LoginCallback callback;
    private AccountPresenter accountPresenter;


    public TextView resetPasswordView;

    public LoginBindAccountView(Context context, LoginCallback callback, int bindType, String bindKey) {
        super(context);
        // Registered in the constructor, so the reset-device event can reach restDeviceOk while
        // the form is shown.
        EventBus.getDefault().register(this);
        this.bindType = bindType;
        this.bindKey = bindKey;
        this.context = context;
        this.callback = callback;
        init(context);
    }


    /**
     * Acts only on code 0 and ignores any other value. The presenter is created on first use, and
     * the third argument is true only when bindType is 2.
     */
    @Subscriber(tag = "account_bingding")
    private void bindOK(int code) {
        if (code == 0) {
            if (accountPresenter != null) {
                accountPresenter.bindAccount(bindKey, bindType, bindType == 2);
            } else {
                accountPresenter = new AccountPresenter(context, callback);
                accountPresenter.bindAccount(bindKey, bindType, bindType == 2);
            }
        }
    }

    /**
     * Returns true when the input is rejected, after reporting the first failing reason in this
     * order: empty account, empty password, no network. Both fields are trimmed here, so "   "
     * counts as empty. The network branch calls callback directly, so callback must be set.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(accountEdit.getText().toString().trim())) {
            if (callback != null) {
                callback.onFailure(Messages.messageThree);
            }
            return true;
        } else if (TextUtils.isEmpty(passwordEdit.getText().toString().trim())) {
            if (callback != null) {
                callback.onFailure(Messages.messageSeven);
            }
            return true;
        } else if (!NetworkUtil.isNetworkAvailable(BaseApplication.appContext)) {
            callback.onFailure("网络错误");
            return true;
        }
    return false;
}

    /**
     * Replays a login tap when the event arrives, so validation and the bind request run as if the
     * user had pressed the button again.
     */
    @Subscriber(tag = "EVENT_TAG_RESET_DEVICE_LOGIN_BIND")
    private void restDeviceOk(String tag) {
        if (findViewById(R.id.btn_login) != null) {
            onClick(findViewById(R.id.btn_login));
        }
    }

    public void bindListeners() {
        loginButton.setOnClickListener(this);
        resetPasswordView.setOnClickListener(this);
        clearButton.setOnClickListener(this);

    }

    private AccountBinder bindPresenter;

    public void initView(Context context) {
        // Inflated with no parent and then added, so the root's own layout parameters from the XML
        // are not applied. Lookups go through root because it is not attached yet.
        View root = LayoutInflater.from(context).inflate(R.layout.view_login_bind_account, null);
        passwordEdit = (EditText) root.findViewById(R.id.et_login_password);
        accountEdit = (EditText) root.findViewById(R.id.et_login_account);
        loginButton = (Button) root.findViewById(R.id.btn_login);
        clearButton = (ImageView) root.findViewById(R.id.iv_login_clearPhone);
        resetPasswordView = (TextView) root.findViewById(R.id.reset_password_view);
        addView(root);

    }

    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    protected void init(Context context) {
        initView(context);
        bindListeners();
        // Records a page view once the children are built and their listeners attached.
        LoginStatistics.recordPageView();
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (ExitTimerUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_login: {
                if (validateInput()) {
                    return;
                }
                if (callback != null) {
                    callback.onComplete("正在绑定账号");
                }
                // Registers again before the bind request, so the binding result event reaches
                // bindOK.
                EventBus.getDefault().register(this);
                bindPresenter = new AccountBinder(callback);
                // The account is sent trimmed but the password is sent as typed, so "pw " keeps
                // its trailing space even though validation trimmed it.
                bindPresenter.bind(bindType, bindKey, accountEdit.getText().toString().trim(),
                        passwordEdit.getText().toString(), "2");
                break;
            }
            case R.id.iv_login_clearPhone: {
                break;
            }
            case R.id.reset_password_view: {
                // 找回密码
                LoginRestPswActivity.start(context);
                break;
            }
        }

    }
}
