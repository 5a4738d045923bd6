package com.obdera.basemodule.login.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.obdera.basemodule.login.LoginUser;
import com.obdera.basemodule.login.LoginUserInfo;
import com.obdera.framework.BaseVolleyApplication;

/**
 * The saved sign-ins of the accounts used on this device, kept by user id (what
 * SessionFacade.getOrgName() holds once signed in) so that a later start can sign the account in
 * again, and the count of times the sign-in screen was shown since the last sign-out.
 */
public class LoginStatistics {

    private static final String PREFS_NAME = "login_users";
    private static final String KEY_PAGE_VIEWS = "login_page_views";

    private LoginStatistics() {
    }

    private static SharedPreferences prefs() {
        Context context = BaseVolleyApplication.appContext;
        if (context == null) {
            return null;
        }
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Saves the signed-in account under its user id; an account without a user id is not saved.
     */
    public static void saveUser(LoginUser user) {
        SharedPreferences prefs = prefs();
        if (prefs == null || user == null || TextUtils.isEmpty(user.getUid())) {
            return;
        }
        String uid = user.getUid();
        prefs.edit()
                .putBoolean(uid + ".saved", true)
                .putString(uid + ".userName", user.getUserName())
                .putString(uid + ".userPsw", user.getUserPsw())
                .putString(uid + ".mobilePhone", user.getMobilePhone())
                .putString(uid + ".unionID", user.getUnionID())
                .putString(uid + ".loginType", user.getLoginType())
                .apply();
    }

    /**
     * The saved sign-in of the account with this user id, or null when none was saved.
     */
    public static LoginUserInfo loadLoginInfo(String uid) {
        SharedPreferences prefs = prefs();
        if (prefs == null || TextUtils.isEmpty(uid) || !prefs.getBoolean(uid + ".saved", false)) {
            return null;
        }
        return new LoginUserInfo(uid,
                prefs.getString(uid + ".userName", null),
                prefs.getString(uid + ".userPsw", null),
                prefs.getString(uid + ".mobilePhone", null),
                prefs.getString(uid + ".unionID", null),
                prefs.getString(uid + ".loginType", null));
    }

    /** Same as {@link #loadLoginInfo(String)}. */
    public static LoginUser getUser(String uid) {
        return loadLoginInfo(uid);
    }

    /** Same as {@link #loadLoginInfo(String)}. */
    public static LoginUser loadUserById(String uid) {
        return loadLoginInfo(uid);
    }

    /** Counts one showing of the sign-in screen. */
    public static void recordPageView() {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return;
        }
        prefs.edit().putInt(KEY_PAGE_VIEWS, prefs.getInt(KEY_PAGE_VIEWS, 0) + 1).apply();
    }

    /** On sign-out: the sign-in screen count starts again; the saved sign-ins stay. */
    public static void reset() {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return;
        }
        prefs.edit().remove(KEY_PAGE_VIEWS).apply();
    }
}
