/*
 * Repeats the stored login without user input. checkLogin loads the saved login info for the
 * current organisation and takes one of two paths: a third-party login through AccountPresenter
 * when a union id and login type are stored, otherwise a username and password login through
 * LoginManager. Each path wraps the caller's listener in an adapter that turns the presenter's
 * callbacks into onSuccess or onFail with an integer code.
 */
package com.obdera.accmobile.login;

import android.os.Looper;
import android.text.TextUtils;

import com.obdera.accmobile.account.presenter.AccountPresenter;
import com.obdera.accmobile.account.presenter.LoginManager;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.basemodule.login.LoginUserInfo;
import com.obdera.basemodule.login.data.LoginStatistics;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.util.NetworkUtil;

/**
 * 登录状态校验
 */
@SuppressWarnings({"Contract", "SameParameterValue", "unused"})
public class LoginChecker {
    static String TAG = "j";

    public static abstract class LoginCheckListener {
        public abstract void onSuccess();

        public abstract void onFail(int errCode);
    }

    public static void checkLogin(final LoginCheckListener listener) {
        String orgName = SessionFacade.getOrgName();

        // When not signed in, or when no login info loads, it returns without calling the
        // listener.
        if (SessionFacade.isSignedIn()) {
            if (!NetworkUtil.isNetworkConnected(BaseVolleyApplication.context)) {
                if (listener != null)
                    listener.onFail(45501);
                return;
            }

            LoginUserInfo loginUserInfo = null;
            try {
                loginUserInfo = LoginStatistics.loadLoginInfo(orgName);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (loginUserInfo != null) {
                // 表示第三方登录过
                if (loginUserInfo.getUnionID() != null && loginUserInfo.getLoginType() != null) {
                    // Only null is tested, so an empty union id still takes this path.
                    loginWithThirdParty(loginUserInfo, listener);

                } else {
                    loginWithPassword(loginUserInfo, listener);

                }
            }
        }
    }

    private static void loginWithPassword(LoginUserInfo loginUserInfo, final LoginCheckListener listener) {
        AuthCallbackAdapter callback = new AuthCallbackAdapter(listener);
        LoginManager loginManager = new LoginManager
                (callback);
        loginManager.login(loginUserInfo.getUserName(), loginUserInfo.getUserPsw());
    }

    private static void loginWithThirdParty(LoginUserInfo loginUserInfo,
                                            final LoginCheckListener listener) {
        String unionId = loginUserInfo.getUnionID();
        String loginType = loginUserInfo.getLoginType();
        // A non-numeric loginType leaves platform at 0; only platform 2 with a non-empty union id
        // sets the WeChat flag, e.g. type "2" with id "u1" gives (2, true) and type "2" with an
        // empty id gives (2, false).
        int platform = 0;
        boolean bWeChat = false;
        try {
            platform = Integer.parseInt(loginType);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // 微信登录
        if (2 == platform && !TextUtils.isEmpty(unionId)) {
            bWeChat = true;
        }
        LoginCallbackAdapter callback = new LoginCallbackAdapter(listener);
        AccountPresenter accountTask = new AccountPresenter(
                BaseVolleyApplication.context, callback);
        accountTask.login(unionId, platform, bWeChat);
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
