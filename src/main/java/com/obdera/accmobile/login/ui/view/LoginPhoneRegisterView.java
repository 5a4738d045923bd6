/*
 * Phone entry screen that requests an SMS code through LoginRequester. The one-argument
 * constructor sets up the views and listeners. The two-argument constructor adds the LoginCallback
 * and a requester that reports through sendCodeCallback. The get-code button starts disabled, and
 * the phone watcher receives this view so it can reach the package-level helpers. A separate link
 * opens the password login screen.
 */
package com.obdera.accmobile.login.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.accmobile.home.utils.AnalyticsUtils;
import com.obdera.accmobile.login.ui.LoginPasswordAct;
import com.obdera.accmobile.login.LoginCallback;
import com.obdera.accmobile.login.LoginRequester;
import com.obdera.framework.util.ToastUtils;
import com.obdera.webcast.R;

/**
 * 功能：手机号注册
 */
public class LoginPhoneRegisterView extends BaseLoginView implements View.OnClickListener {
    private String phone;

    private EditText phoneEdit;
    private Button getCodeButton;

    private TextView passwordLoginView;
    private ImageView clearButton;


    TextWatcher phoneWatcher = new PhoneWatcher(this);

    int maxPhoneLength;

    /**
     * Created in a field initializer with this, before either constructor body runs, so it exists
     * when the requester is built.
     */
    LoginRequester.LoginRequestCallback sendCodeCallback = new SendCodeListener(this);
    private LoginRequester codeSender;
    Context context3;
    LoginCallback callback;

    /**
     * Calls initView directly instead of the base setup. There is no separate bindListeners step;
     * listeners are attached inside initView.
     */
    public LoginPhoneRegisterView(Context context) {
        super(context);
        context3 = context;
        initView(context);
    }

    public LoginPhoneRegisterView(Context context2, LoginCallback callback) {
        this(context2);
        context3 = context2;
        this.callback = callback;

        // Only this constructor creates codeSender, which the get-code branch of onClick uses.
        codeSender = new LoginRequester(context3, sendCodeCallback);
    }

    public void initView(Context context) {
        maxPhoneLength = context.getResources().getInteger(R.integer.phone_length);
        // Attached to this view, so the findViewById calls below search the inflated children.
        LayoutInflater.from(context).inflate(R.layout.view_login_phone_register, this, true);

        phoneEdit = (EditText) findViewById(R.id.et_login_get_code_phone_num);
        getCodeButton = (Button) findViewById(R.id.bt_login_get_code);
        passwordLoginView = (TextView) findViewById(R.id.tv_login_password);
        clearButton = (ImageView) findViewById(R.id.login_phone_register_clear_button);

        // The button is disabled before the watcher is added.
        setGetCodeEnabled(false);
        phoneEdit.addTextChangedListener(phoneWatcher);
        // Taps on the phone field reach onClick but match no case and fall through to default.
        phoneEdit.setOnClickListener(this);

        getCodeButton.setOnClickListener(this);
        passwordLoginView.setOnClickListener(this);
        clearButton.setOnClickListener(this);
    }

    void setGetCodeEnabled(boolean enabled) {
        getCodeButton.setEnabled(enabled);
        getCodeButton.setBackgroundResource(enabled ? R.drawable.login_button_bg_enabled
                : R.drawable.login_button_bg_disabled);
    }
    final void setClearVisible(boolean visible) {
        clearButton.setVisibility(visible ? VISIBLE : GONE);
    }


    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        switch (v.getId()) {
            case R.id.login_phone_register_clear_button: {
                //清空手机号码
                phoneEdit.setText("");
                break;
            }
            case R.id.bt_login_get_code: {
                phone = phoneEdit.getText().toString();
                // Only an empty field is refused, with a toast. Any other content is sent as typed
                // and untrimmed, so " 123" goes out with its leading space.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(ModelApplication.getAppContext(),
                            R.string.register_phone_invalid);
                    return;
                }
                AnalyticsUtils.logEvent("登录注册页", "获取验证码");
                codeSender.requestLogin(phone);
                break;
            }
            case R.id.tv_login_password: {
                AnalyticsUtils.logEvent("登录注册页", "密码登录");
                LoginPasswordAct.start(context3);
                break;
            }
            default:
                break;
        }
    }
}
