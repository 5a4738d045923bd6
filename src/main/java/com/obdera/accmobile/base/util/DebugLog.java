package com.obdera.accmobile.base.util;

import android.util.Log;

/**
 * Debug log lines of the app's own screens, under the tag "accmobile".
 */
public class DebugLog {

    private static final String TAG = "accmobile";

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
