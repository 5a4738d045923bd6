package com.obdera.accmobile.jijiao.service;

import android.text.TextUtils;

import com.obdera.accmobile.prefs2.UserPrefs;

/**
 * The continuing-education sign-in state.
 */
public class UserService {

    /**
     * True when a user is signed in (the login flag is set) and uid is a real uid (not empty, not
     * "0").
     */
    public static boolean isLoggedIn(String uid) {
        if (TextUtils.isEmpty(uid) || "0".equals(uid)) {
            return false;
        }
        return UserPrefs.getInstance().getBoolean("isLogin", false);
    }
}
