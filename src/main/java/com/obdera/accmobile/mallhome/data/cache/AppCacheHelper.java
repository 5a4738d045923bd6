package com.obdera.accmobile.mallhome.data.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.obdera.framework.BaseVolleyApplication;

/**
 * Keeps the last server answer of each mall section (by its key), so a section can show it while
 * offline or before the next answer arrives.
 */
public class AppCacheHelper {

    private static final String PREFS_NAME = "app_data_cache";

    private static SharedPreferences prefs() {
        Context context = BaseVolleyApplication.context;
        return context == null ? null : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void saveCache(String key, String value) {
        SharedPreferences prefs = prefs();
        if (prefs != null && key != null) {
            prefs.edit().putString(key, value).apply();
        }
    }

    /** The cached answer, or "" when there is none. */
    public static String getCache(String key) {
        SharedPreferences prefs = prefs();
        return prefs == null || key == null ? "" : prefs.getString(key, "");
    }

    public static void put(String key, String value) {
        saveCache(key, value);
    }

    public static String get(String key) {
        return getCache(key);
    }
}
