/*
 * Logs a user in by username and password and applies the result to the app's session. login sends
 * the request through LoginApi with a LoginResultObserver, which builds a User and calls
 * handleLoginSuccess. That method either stores the session and announces the login, or reports a
 * numeric error code to the LoginCallback.
 */
package com.obdera.accmobile.account.presenter;

import com.obdera.accmobile.login.parse.LoginApi;
import com.obdera.accmobile.login.LoginUtils;
import com.obdera.accmobile.account.model.LoginStatus;
import com.obdera.accmobile.account.model.LoginSuccessEvent;
import com.obdera.accmobile.common.analytics.StatsAgent;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.login.model.entity.User;
import com.obdera.baseui.activity.BaseApplication;
import com.telnofen.questionlibray.common.helper.NavigationHelper;

import org.simple.eventbus.EventBus;

import io.reactivex.disposables.Disposable;
import app.push.model.PushPrefs;

public class LoginManager {
    /**
     * May be null; every use of it here checks for null first.
     */
    LoginCallback callback;

    public interface LoginCallback {
        void onLoginFailed(int errorCode);

        void onLoginSuccess();

        void onSubscribed(Disposable disposable);
    }

    /**
     * The login result listener the login helpers (sid refresh, login check) implement.
     */
    public interface LoginListener extends LoginCallback {
    }

    public LoginManager(LoginCallback loginCallback) {
        this.callback = loginCallback;
    }

    public void login(String username, String password) {
        // The observer keeps the password because the built User carries it, and it is saved to
        // preferences on success.
        LoginApi.getInstance().login(username, password, new LoginResultObserver(this, password));
    }

    final void handleLoginSuccess(User user) {
        String code = user.getCode();
        // Only code "0" counts as success.
        if ("0".equals(code)) {
            NavigationHelper.loginUser(user.getUid());
            LoginUtils.startTimer();
            LoginUtils.startRecordServices(user.getUid(), BaseApplication.appContext);
            SessionFacade.setAutoPlay((Boolean) true);
            SessionFacade.setGradeId(user.getSid());
            SessionFacade.saveDeviceId(user.getUid());
            SessionFacade.setSessionKey(user.getSex());
            SessionFacade.setPhone(user.getNickName());
            SessionFacade.setNickname(user.getUserName());
            AppPreferences.getInstance().setUserName(user.getUserName());
            AppPreferences.getInstance().setPassword(user.getUserPsw());
            // The image URL and full name are stored under the current org name read from
            // SessionFacade.
            AppPreferences.getInstance().setImageUrl(SessionFacade.getOrgName(), user.getImgurl());
            AppPreferences.getInstance().setFullName(SessionFacade.getOrgName(), user.getFullName());
            PushPrefs.getInstance().setUid(user.getUid());
            LoginUtils.setPushTag(user.getUid());
            StatsAgent.onLogin(BaseApplication.appContext);
            LoginUtils.saveCredentials(user.getUid(), user.getUserName(), user.getMobilePhone());
            LoginSuccessEvent loginSuccessEvent = new LoginSuccessEvent();
            loginSuccessEvent.setAccount(user);
            // Two bus events follow in this order: the user on "login_success", then a LoginStatus
            // with loggedIn true on "tag_login_and_logout". The callback is told last.
            EventBus.getDefault().post(loginSuccessEvent, "login_success");
            EventBus eventBus = EventBus.getDefault();
            LoginStatus loginStatus = new LoginStatus();
            loginStatus.setLoggedIn(true);
            eventBus.post(loginStatus, "tag_login_and_logout");
            if (this.callback != null) {
                this.callback.onLoginSuccess();
            }
        } else if (this.callback != null) {
            // A non-numeric or null code falls back to 45505, since Integer.valueOf throws on it;
            // for example, "3" reports 3 and "abc" reports 45505. With no callback, a failed code
            // is dropped.
            int errorCode = 45505;
            try {
                errorCode = Integer.valueOf(code).intValue();
            } catch (Exception ignored) {
            }
            this.callback.onLoginFailed(errorCode);
        }
    }
}
