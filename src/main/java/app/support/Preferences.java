/*
 * Wraps one SharedPreferences file named after the APP_NAME setting, with typed getters and
 * setters plus helpers for the user id, tokens, mid and start time. The singleton and the file
 * come from one holder class. The first getInstance or getPrefs call therefore opens the file, and
 * AppGlobals.setApplicationContext and AppConfig.setAppName must have run before it. Every write
 * commits synchronously and ignores the boolean result.
 */
package app.support;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.AppGlobals;

/**
 * @Description Preferences
 */
public class Preferences {
    /** 活动是否展示 */
    private final String joinAdKey = "join_ad";
    /** 是否为首次登陆 */
    private final String firstLoginKey = "is_first_login";
    /** 是否为首次登陆 且首登后有广告展示*/
    private final String firstAdLoginKey = "is_ad_first_login";
    /** 是否为首次打开应用且展示广告 */
    private final String firstAdKey = "is_first_ad";
    String appVerCodeKey = "preference_app_ver_code";
    String uidKey = "preference_uid";
    String appRunKey = "preference_app_run";
    String appStartTimeKey = "preference_app_start_time";
    String updateLevelKey = "preference_updateLevel";

    protected Preferences() {
    }

    public static Preferences getInstance() {
        return PrefsHolder.instance;
    }

    public static SharedPreferences getPrefs() {
        return PrefsHolder.prefs;
    }

    /**
     * If the context is missing when this class initializes, getSharedPreferences is called on
     * null. That failure leaves the holder, and with it getInstance, unusable for the rest of the
     * process.
     */
    private static class PrefsHolder {
        private static final Preferences instance = new Preferences();
        private static final SharedPreferences prefs = AppGlobals.getApplicationContext()
                .getSharedPreferences((String)AppGlobals.getValue("APP_NAME"), Context.MODE_PRIVATE);
    }


    public String getString(String key, String defValue) {
        return getPrefs().getString(key, defValue);
    }
    public long getLong(String key, long defValue) {
        return getPrefs().getLong(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return getPrefs().getInt(key, defValue);
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(key, value);
        // commit writes to disk before returning, unlike apply; each single-key setter opens its
        // own editor.
        editor.commit();
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Returns an empty string when no uid has been stored.
     */
    public String getUid() {
        return getString(uidKey, "");
    }
    public String getToken() {
        return getPrefs().getString("token_new", "");
    }

    public String getLongtimeToken() {
        return getPrefs().getString("longtime_new", "");
    }
    public String getMid() {
        return getPrefs().getString("mid", "");
    }
    /**
     * All three token values go through one editor, so a single commit stores them together; the
     * third is saved under token_timeout_new.
     */
    public void saveTokens(String tokens, String longTimeToken, String old) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString("token_new", tokens);
        editor.putString("longtime_new", longTimeToken);
        editor.putString("token_timeout_new", old);
        editor.commit();
    }

    public void setMid(String value) {
        putString("mid", value);
    }

    public void setMidType(String value) {
        putString("mid_type", value);
    }

    public void setAppStartTime(long value) {
        putLong(appStartTimeKey, value);
    }
    public long getAppStartTime() {
        // 0 means no start time has been stored.
        return getLong(appStartTimeKey, 0);
    }

}
