package com.obdera.accmobile.account.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.obdera.accmobile.login.LoginCallback;
import com.obdera.accmobile.login.LoginChecker;
import com.obdera.accmobile.login.LoginUtils;
import com.obdera.accmobile.account.model.Messages;
import com.obdera.accmobile.login.parse.BindService;
import com.obdera.accmobile.login.parse.LoginApi;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.login.model.entity.User;
import com.obdera.accmobile.login.ui.LoginBindingActivity;
import com.obdera.accmobile.login.ui.LoginDeviceChangeAct;
import com.obdera.accmobile.login.ui.LoginIdentificationAct;
import com.obdera.accmobile.login.ui.LoginPhoneBindAct;
import com.obdera.accmobile.login.ui.PasswordEditActivity;
import com.obdera.basemodule.login.LoginUser;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;

import app.runtime.core.KeyHolder;
import app.feedback.provider.TokenProvider;
import app.feedback.provider.UserRegistProvider;

/**
 * Combined presenter that drives login flows and basic authentication state
 * checks for the accmobile module.
 */
public class AccountPresenter {

    /**
     * Result code handled as a successful login.
     */
    private final String codeSuccess = "1";
    /**
     * Result code for WeChat authorization that has expired.
     */
    private final String codeWechatExpired = "-26";
    /**
     * Result code that leads to the password edit or binding screen.
     */
    private final String codeBindRequired = "-4";
    /**
     * Result code that leads to the device change or identification screen.
     */
    private final String codeIdentifyRequired = "-18";
    /**
     * Result code handled the same way as {@link #codeIdentifyRequired}.
     */
    private final String codeRegisterRequired = "-12";
    /**
     * Bind code that leads to the phone bind screen.
     */
    private final String codeBindPhone = "-5";
    /**
     * Presentation callback used to report progress and results.
     */
    LoginCallback loginView;
    /**
     * Application or activity context used for resources and navigation.
     */
    Context context;
    /**
     * Flag passed to the three-argument constructor.
     */
    boolean autoLogin = false;
    /**
     * The callback the login observers and listeners report to; the same as {@link #loginView}.
     */
    LoginCallback callback;
    /**
     * True when a confirmed login check also signs the web pages in (see {@link AutoLoginListener}).
     */
    boolean webAutoLogin;

    /**
     * Told once whether a login started by this presenter signed the user in.
     */
    public interface AccountCallback {
        void loginSuccess();

        void loginFailed();
    }

    /**
     * @param context presenter context used for navigation and dialogs
     * @param view    callback receiving login feedback
     * @desc Creates a presenter for the login flow.
     */
    public AccountPresenter(Context context, LoginCallback view) {
        this.context = context;
        this.loginView = view;
        this.callback = view;
    }

    /**
     * @param context  presenter context used for navigation and dialogs
     * @param callback told once whether the login succeeded
     * @desc Creates a presenter for a login whose only outcome of interest is success or failure.
     */
    public AccountPresenter(Context context, AccountCallback callback) {
        this(context, new AccountCallbackAdapter(callback));
    }

    /**
     * @param context   presenter context used for navigation and dialogs
     * @param view      callback receiving login feedback
     * @param autoLogin value stored in {@link #autoLogin}
     * @desc Creates a presenter for the login flow.
     */
    public AccountPresenter(Context context, LoginCallback view,
                            boolean autoLogin) {
        this.context = context;
        this.loginView = view;
        this.callback = view;
        this.autoLogin = autoLogin;
        this.webAutoLogin = autoLogin;
    }

    /**
     * Maps a login channel code to the source name sent with the login request.
     */
    public static String getLoginTypeName(int loginType) {
        if (loginType == 0) {
            return "mobile";
        }
        if (loginType == 1) {
            return "qq1";
        }
        if (loginType == 2) {
            return "webchat1";
        }
        if (loginType == 3) {
            return "weibo";
        }
        return "";
    }

    /**
     * @param user parsed profile returned by the login request
     * @desc Notifies the view and stores the logged-in user.
     */
    private void notifyLoginSuccess(User user) {
        if (this.loginView != null) {
            this.loginView.onUserSuccess(user);
        }
        saveUserId((LoginUser) user);
        LoginUtils.saveCredentials(user.getUid(), user.getUserName(), user.getMobilePhone());
    }

    /**
     * @param user      parsed profile returned by the login request
     * @param loginType numeric login channel code
     * @param bindToken token used for the login request
     * @desc Completes the login on code "0", otherwise reports the failure
     *       to the view.
     */
    void dispatchLoginCode(User user, int loginType, String bindToken) {
        switch (user.getCode()) {
            case "0":
                completeLogin(user, loginType, bindToken);
                break;
            case codeWechatExpired:
                if (this.loginView != null) {
                    this.loginView.onFailure("微信授权已过期，请重新登录");
                    this.loginView.onUserFailure(user);
                }
                break;
            default:
                if (this.loginView != null) {
                    this.loginView.onUserFailure(user);
                }
                break;
        }
    }

    /**
     * @param profile authenticated account returned by the backend
     * @desc Passes the user id of the authenticated account to the service.
     */
    private void saveUserId(LoginUser profile) {
        BindService.reportOfflineTime(profile.getUid());
    }

    /**
     * @param user       parsed account returned from login or bind API
     * @param loginType  requested login channel code
     * @param bindToken  original token used for the request
     * @desc Branches on the result code: completes the login, stores the
     *       user, or opens the screen the code asks for.
     */
    final void routeLoginResult(User user, int loginType, String bindToken) {
        boolean autoLoginFlag = (111 == loginType);
        switch (user.getCode()) {
            case "0":
                if (autoLoginFlag) {
                    notifyLoginSuccess(user);
                } else {
                    completeLogin(user, loginType, bindToken);
                }
                break;
            case codeSuccess:
                if (this.loginView != null) {
                    this.loginView.onUserSuccess(user);
                }
                KeyHolder.save(user.getUid(), user.getMobilePhone(), user.getUserName());
                LoginUtils.saveCredentials(user.getUid(), user.getUserName(), user.getMobilePhone());
                try {
                    new TokenProvider(user.getUid(), "1");
                    new UserRegistProvider(user.getUid(), user.getUserName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case codeBindRequired:
                if (!autoLoginFlag) {
                    if (this.context != null) {
                        // channel 0 is the mobile login
                        if (loginType == 0) {
                            PasswordEditActivity.start(this.context, bindToken);
                        } else {
                            LoginBindingActivity.start(this.context, bindToken,
                                    loginType);
                        }
                    }
                }
                if (this.loginView != null) {
                    this.loginView.onUserFailure(user);
                }
                break;
            case codeRegisterRequired:
            case codeIdentifyRequired:
                if (this.context != null) {
                    if (loginType == 0) {
                        LoginDeviceChangeAct.start(this.context, user.getUserName(),
                                user.getUid(), loginType);
                    } else {
                        if (codeBindPhone.equals(user.getBindCode())) {
                            LoginPhoneBindAct.start(this.context, user.getUid(),
                                    user.getUserName(), loginType);
                        } else {
                            LoginIdentificationAct.start(this.context,
                                    user.isRegisterFlag(), user.getMobilePhone(),
                                    user.getUserName(), user.getUid(), loginType);
                        }
                    }
                }
                break;
            default:
                if (this.loginView != null) {
                    this.loginView.onUserFailure(user);
                }
                break;
        }
    }

    /**
     * @desc Guards login requests when the network is unavailable so the UI
     *       can show a consistent error state without entering the flow.
     */
    private boolean checkNetworkAvailable() {
        if (!NetworkUtil.isNetworkAvailable(this.context)) {
            if (this.loginView != null) {
                this.loginView.onFailure("网络错误");
            }
            return false;
        }
        if (this.loginView != null) {
            this.loginView.onComplete("");
        }
        return true;
    }

    /**
     * @param profile    authenticated account data returned by the API
     * @param loginType  channel code marking the login source
     * @param credential credential used for the login request
     * @desc Stores the login type and credential on the profile, then
     *       notifies the view and stores the logged-in user.
     */
    private void completeLogin(User profile, int loginType, String credential) {
        profile.setLoginType(loginType + "");
        profile.setUnionID(credential);
        if (loginType == 0) {
            AppPreferences.getInstance().setLoginPhone(credential);
        }
        if (this.loginView != null) {
            this.loginView.onUserSuccess(profile);
        }
        saveUserId((LoginUser) profile);
        LoginUtils.saveCredentials(profile.getUid(), profile.getUserName(), profile.getMobilePhone());
    }

    /**
     * @param username account name submitted by the user
     * @param password password submitted by the user
     * @desc Executes the username/password login RPC and hands the result to
     *       an observer that can interpret the backend code.
     */
    private void loginWithPassword(String username, String password) {
        if (!checkNetworkAvailable()) {
            return;
        }
        LoginApi.getInstance().userLogin(username, password, new PasswordLoginObserver(this, password, username));


    }

    /**
     * @desc Starts the login state check; the result is handled by
     *       {@link AutoLoginListener}.
     */
    public void loadLoginState() {
        LoginChecker.checkLogin(new AutoLoginListener(this));
    }

    /**
     * @param uid    external unique ID for third-party login
     * @param source numeric login channel to use for the request
     * @desc Validates the presence of a third-party unique ID before starting
     *       the login call.
     */
    public void loginWithType(String uid, final int source) {
        if (StringUtils.isNotEmpty(uid)) {
            loginThirdParty(uid.trim(), source, false);
        } else {
            if (this.loginView != null) {
                this.loginView.onFailure(Messages.emptyUnionId);
            }
        }
    }

    /**
     * @param uid      third-party account code
     * @param source   numeric login channel code
     * @param autoSign true to use the automatic WeChat login request
     * @desc Reports progress to the view and starts the third-party login
     *       request.
     */
    public void loginThirdParty(String uid, final int source, boolean autoSign) {
        String mark = getLoginTypeName(source);
        LoginDataCallback notifier = new LoginDataCallback(this, autoSign, source, uid);
        if (this.loginView != null) {
            this.loginView.onComplete("");
        }
        if (source == 2 && autoSign) {
            BindService.autoWechatLogin(notifier);
        } else {
            BindService.platformLogin(source, uid, mark, notifier);
        }
    }

    /**
     * @param user     account field value from the login form
     * @param password password field value from the login form
     * @desc Validates required input before sending the credentials to the
     *       backend.
     */
    public void validateAndLogin(String user, String password) {
        if (TextUtils.isEmpty(user)) {
            if (this.loginView != null) {
                this.loginView.onFailure(Messages.emptyAccount);
            }
        } else if (TextUtils.isEmpty(password)) {
            if (this.loginView != null) {
                this.loginView.onFailure(Messages.emptyPassword);
            }
        } else {
            loginWithPassword(user, password);
        }
    }

    /**
     * @param user       account name
     * @param verifyCode verification code entered by the user
     * @param pwd        password entered by the user
     * @desc Sends the find-password request once the network is available.
     */
    public void loginWithSmsCode(String user, String verifyCode, String pwd) {

        if (!checkNetworkAvailable()) {
            return;
        }
        LoginApi.getInstance().findPassword(user, verifyCode, pwd, new LoginBaseObserver(this));
    }

    /**
     * @param user       account name
     * @param verifyCode verification code entered by the user
     * @desc Sends the phone login request once the network is available.
     */
    public void bindThirdParty(String user, String verifyCode) {

        if (!checkNetworkAvailable()) {
            return;
        }
        LoginApi.getInstance().phoneLogin(user, verifyCode, new VerifyCodeLoginObserver(this, user));
    }

    /**
     * Same as {@link #getLoginTypeName(int)}: the source name of a login channel.
     */
    public static String getPlatformKey(int loginType) {
        return getLoginTypeName(loginType);
    }

    /**
     * Same as {@link #getLoginTypeName(int)}: the plate (source) name of a login channel.
     */
    public static String getPlateType(int loginType) {
        return getLoginTypeName(loginType);
    }

    /**
     * Handles the answer of an automatic (saved) third-party login.
     */
    static void handleAutoLoginUser(AccountPresenter presenter, User user, int loginType, String bindToken) {
        presenter.dispatchLoginCode(user, loginType, bindToken);
    }

    /**
     * Handles the answer of a login the user started.
     */
    void handleLoginUser(User user, int loginType, String bindToken) {
        routeLoginResult(user, loginType, bindToken);
    }

    /**
     * Signs in again with a saved union id (QQ, WeChat, Weibo) and login channel.
     */
    public void loginByUnionId(String unionId, int loginType, boolean autoSign) {
        if (StringUtils.isNotEmpty(unionId)) {
            loginThirdParty(unionId.trim(), loginType, autoSign);
        } else if (this.loginView != null) {
            this.loginView.onFailure(Messages.emptyUnionId);
        }
    }

    /**
     * Signs in with account and password.
     */
    public void login(String user, String password) {
        validateAndLogin(user, password);
    }

    /**
     * Signs in with a third-party id (or, for channel 0, a phone number).
     */
    public void login(String uid, int loginType) {
        loginWithType(uid, loginType);
    }

    /**
     * Signs in with a third-party id; autoSign uses the automatic WeChat login.
     */
    public void login(String uid, int loginType, boolean autoSign) {
        loginThirdParty(uid, loginType, autoSign);
    }

    /**
     * Signs in with a phone number whose SMS code was checked (channel 0).
     */
    public void loginWithCode(String phone, int loginType) {
        loginWithType(phone, loginType);
    }

    /**
     * Signs in with a phone number whose SMS code was checked (channel 0).
     */
    public void phoneLogin(String phone, int loginType) {
        loginWithType(phone, loginType);
    }

    /**
     * Sets a new password with the SMS code sent to the phone.
     */
    public void resetPassword(String phone, String verifyCode, String password) {
        loginWithSmsCode(phone, verifyCode, password);
    }

    /**
     * Signs in with the third-party id just bound to the account.
     */
    public void bindAccount(String unionId, int loginType, boolean autoSign) {
        loginThirdParty(unionId, loginType, autoSign);
    }

    /**
     * Confirms a login (for instance a PC login by QR code) by checking the saved login state.
     */
    public void confirmLogin() {
        loadLoginState();
    }

    /**
     * Signs in with the phone number and the SMS code entered for it (the same request as
     * {@link #bindThirdParty(String, String)}).
     */
    public void checkCode(String phone, String verifyCode) {
        bindThirdParty(phone, verifyCode);
    }
}
