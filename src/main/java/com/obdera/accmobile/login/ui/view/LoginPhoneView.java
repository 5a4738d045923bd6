/*
 * Phone-and-SMS-code login screen. The get-code link depends on the isRegister flag, which is set
 * from outside: it either sends a code at once through VerifyCodePresenter or first asks
 * BindService whether the phone is registered. A login tap checks the network, the phone and the
 * code, requires the phone to match the verification phone stored in AppPreferences, then checks
 * the stored code hash and its time limit before calling AccountPresenter.loginWithCode. The view
 * registers with the default EventBus when it is built, so a reset-device event can replay the
 * login tap, and release unregisters it.
 */
package com.obdera.accmobile.login.ui.view;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.login.ui.LoginActivity;
import com.obdera.accmobile.account.model.Messages;
import com.obdera.accmobile.account.presenter.AccountPresenter;
import com.obdera.accmobile.account.presenter.VerifyCodePresenter;
import com.obdera.accmobile.login.parse.BindService;
import com.obdera.accmobile.login.LoginCallback;
import com.obdera.accmobile.login.LoginUtils;
import com.obdera.accmobile.login.TimeStamps;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.basemodule.login.data.LoginStatistics;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.ExitTimerUtils;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.webcast.R;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.Properties;

/**
 * 功能：手机登录
 */
public class LoginPhoneView extends BaseLoginView implements View.OnClickListener {
    private static final String TAG = "LoginPhoneView";

    private Button loginButton;
    ImageView clearButton;
    private EditText phoneEdit;
    private EditText passwordEdit;
    private String phone;


    public TextView getCodeView;
    public TextView scanLoginView;
    private VerifyCodePresenter codePresenter;
    private boolean isScan;
    private boolean isRegister = false;

    /**
     * Registers before init, so the reset-device subscription is live as soon as the view exists.
     */
    public LoginPhoneView(Context context, LoginCallback callback) {
        super(context);
        this.context = context;
        this.callback = callback;
        EventBus.getDefault().register(this);
        init(context);
    }


    /**
     * Accepts a code when the MD5 of the code followed by the USER_NOTIFY_KEY property equals the
     * stored hash and the current timestamp is not past the stored time. For example, a stored
     * time of 1000 is accepted at 1000 and rejected at 1001. An empty stored hash yields false. A
     * stored time that does not parse as a long throws, is logged and also yields false.
     */
    public static boolean isRegisteredNodeValid(String verCode) {
        String verCodeTime;
        String privateKey = getPrivatKey();
        String phone = verCode + privateKey;
        String md5 = Md5Util.md5Utf8(phone);
        try {
            verCodeTime = AppPreferences.getInstance().getLoginVerCode();
            if (StringUtils.isNotEmpty(verCodeTime) && md5.equals(verCodeTime)) {
                Long timestamp = Long.valueOf(AppPreferences.getInstance().getLoginVerCodeTime());
                Long currTimestamp = Long.valueOf(TimeStamps.currentTimestamp());
                return currTimestamp <= timestamp;
            }
        } catch (Exception e) {
            Logger.error("accmobile_log", TAG + "checkRegiesterNode: ");
        }
        return false;
    }

    /**
     * Sends a waiting message to the callback, then lets PhoneCodeCallback continue when the
     * registration check answers.
     */
    private void requestCode() {
        if (null != callback) {
            callback.onComplete("请稍候...");
        }
        BindService.checkRegistered(phone, new PhoneCodeCallback(this));
    }

    /**
     * Package-private so helpers in this package can call it. It sends a code and moves focus to
     * the code field so the user can type it.
     */
    final void showCodeLogin() {
        codePresenter.submitPasswordChange(VerifyCodePresenter.TYPE_NEW);
        passwordEdit.requestFocus();
    }

    private static String getPrivatKey() {
        Properties property = ConfigManager.getInstance().getProperties();
        return property.getProperty("USER_NOTIFY_KEY");
    }


    /**
     * Replays a tap on the login button, so the full login validation runs again.
     */
    @Subscriber(tag = "EVENT_TAG_RESET_DEVICE_LOGIN_PHONE_NUM")
    private void onLoginClick(String tag) {
        if (findViewById(R.id.btn_login) != null) {
            onClick(findViewById(R.id.btn_login));
        }
    }

    public void bindListeners() {
        loginButton.setOnClickListener(this);
        getCodeView.setOnClickListener(this);
        scanLoginView.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        phoneEdit.setOnFocusChangeListener(focusListener);
    }

    /**
     * Field initializers run before the constructor body, so this listener exists when
     * bindListeners attaches it during init.
     */
    public OnFocusChangeListener focusListener = new PhoneFocusListener(this);
    LoginCallback callback;

    public void initView(Context context) {
        // Inflated with no parent and then added, so lookups go through root and the XML root's
        // layout parameters are not applied.
        View root = LayoutInflater.from(context).inflate(R.layout.view_login_phone, null);
        phoneEdit = (EditText) root.findViewById(R.id.et_login_account);
        passwordEdit = (EditText) root.findViewById(R.id.et_login_phone);
        // Brings up a number keyboard, while the key listener below limits the accepted characters
        // to ASCII digits and letters.
        passwordEdit.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        String digites = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        passwordEdit.setKeyListener(DigitsKeyListener.getInstance(digites));
        loginButton = (Button) root.findViewById(R.id.btn_login);
        clearButton = (ImageView) root.findViewById(R.id.iv_login_clearPhone);
        getCodeView = (TextView) root.findViewById(R.id.tv_login_get_code);
        scanLoginView = (TextView) root.findViewById(R.id.reset_password_view);
        passwordEdit.setFocusable(true);
        passwordEdit.setFocusableInTouchMode(true);
        addView(root);
        try {
            // A failure while reading the preference is printed and leaves the field empty.
            phoneEdit.setText(AppPreferences.getInstance().getLoginPhone());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Built after the children are found, because it needs the phone field, the code link and
        // the code field.
        codePresenter = new VerifyCodePresenter(context, phoneEdit, getCodeView, passwordEdit);

    }

    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    protected void init(Context context) {
        initView(context);
        bindListeners();
        LoginStatistics.recordPageView();
    }

    public Button getBtnLogin() {
        return loginButton;
    }


    public VerifyCodePresenter getDataVersion() {
        return codePresenter;
    }

    public EditText getEtLoginPhoneNum() {
        return phoneEdit;
    }

    public EditText getEtLoginVer() {
        return passwordEdit;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (ExitTimerUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_login: {
                //登录
                if (!NetworkUtil.isNetworkAvailable(BaseApplication.appContext)) {
                    if (null != callback) {
                        callback.onFailure("网络错误");
                    }
                    return;
                }
                phone = phoneEdit.getText().toString().trim();
                if (!LoginUtils.isNotEmpty(phone)) {
                    if (null != callback) {
                        callback.onFailure(Messages.messageTwo);
                    }
                    return;
                }
                if (passwordEdit.getText().toString() == null
                        || passwordEdit.getText().toString().length() == 0) {
                    if (null != callback) {
                        callback.onFailure(Messages.messageEight);
                    }
                    return;
                }
                // The code check applies only to the phone stored in AppPreferences; any other
                // entered phone fails with messageFour.
                String loginVerPhone = AppPreferences.getInstance().getLoginVerPhone();
                if (phone == null || phone.length() == 0 || !phone.equals(loginVerPhone)) {
                    if (null != callback) {
                        callback.onFailure(Messages.messageFour);
                    }

                    return;
                }

                // The code is trimmed only for the hash check. The emptiness check above used the
                // untrimmed text, so "  " passes that check and arrives here as an empty code.
                if (!isRegisteredNodeValid(passwordEdit.getText().toString().trim())) {
                    if (null != callback) {
                        callback.onFailure(Messages.messageEight);
                    }
                    return;
                } else {
                    AccountPresenter accountPresenter = new AccountPresenter(context, callback);
                    // Only the phone and the value 0 are passed; the code itself is not sent.
                    accountPresenter.loginWithCode(phone, 0);

                }
                break;
            }
            case R.id.iv_login_clearPhone: {
                phoneEdit.setText("");
                break;
            }
            case R.id.tv_login_get_code: {
                // Stores the trimmed phone in the field that requestCode later reads.
                phone = phoneEdit.getText().toString().trim();
                if (!LoginUtils.isNotEmpty(phone)) {
                    if (null != callback) {
                        callback.onFailure(Messages.messageTwo);
                    }
                    return;
                }
                // isRegister comes from setRegister. When true, the registration lookup is skipped
                // and the code is sent right away.
                if (isRegister) {
                    showCodeLogin();
                } else {
                    requestCode();
                }
                break;
            }
            case R.id.reset_password_view: {
                Intent intent = new Intent(context, LoginActivity.class);
                // Passes the scan flag from setIsScan to LoginActivity under "scantologin".
                intent.putExtra("scantologin", isScan);
                context.startActivity(intent);
                break;
            }
            default:
                break;
        }
    }

    public void setIsScan(boolean isScan) {
        this.isScan = isScan;
    }

    public void setRegister(boolean isRegister) {
        this.isRegister = isRegister;
    }

    @Override
    public void release() {
        // Drops the EventBus registration made in the constructor when the screen closes.
        unregisterEventBus();
    }
}
