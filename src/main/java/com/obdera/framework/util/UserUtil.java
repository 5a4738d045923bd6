package com.obdera.framework.util;

import android.content.Context;

import com.obdera.accmobile.app.common.AppPreferences;

/**
 * The signed-in user's data that the players need: the user key that signs paper requests.
 */
public class UserUtil {

    /** The current user's key (login token); empty when nobody is signed in. */
    public static String getUserKey(Context context) {
        String key = AppPreferences.getInstance().getUserKey();
        return key == null ? "" : key;
    }
}
