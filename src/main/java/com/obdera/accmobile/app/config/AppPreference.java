package com.obdera.accmobile.app.config;

import android.content.SharedPreferences;

import com.obdera.framework.session.SessionPrefs;

/**
 * The user's playing and notification settings (play only on Wi-Fi, notifications, do-not-disturb
 * hours) and how often the player's guide has been shown, kept in the app's preferences.
 */
public class AppPreference {

    private static final String KEY_ONLY_WIFI = "setting_only_wifi";
    private static final String KEY_NOTIFICATION = "setting_notification_enabled";
    private static final String KEY_DISTURB = "setting_disturb_enabled";
    private static final String KEY_PLAYER_GUIDE = "player_guide_count";

    private static AppPreference instance;

    public static synchronized AppPreference getInstance() {
        if (instance == null) {
            instance = new AppPreference();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return SessionPrefs.getInstance().prefs;
    }

    /** Whether videos may play only on Wi-Fi; on by default, to spare mobile data. */
    public boolean isOnlyWifi() {
        SharedPreferences prefs = prefs();
        return prefs == null || prefs.getBoolean(KEY_ONLY_WIFI, true);
    }

    public void setOnlyWifi(boolean onlyWifi) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putBoolean(KEY_ONLY_WIFI, onlyWifi).apply();
        }
    }

    public boolean isNotificationEnabled() {
        SharedPreferences prefs = prefs();
        return prefs == null || prefs.getBoolean(KEY_NOTIFICATION, true);
    }

    public void setNotificationEnabled(boolean enabled) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putBoolean(KEY_NOTIFICATION, enabled).apply();
        }
    }

    /** Whether pushes are held back at night (do not disturb). */
    public boolean isDisturbEnabled() {
        SharedPreferences prefs = prefs();
        return prefs != null && prefs.getBoolean(KEY_DISTURB, false);
    }

    public void setDisturbEnabled(boolean enabled) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putBoolean(KEY_DISTURB, enabled).apply();
        }
    }

    /** How many times the player's guide has been shown. */
    public int getPlayerGuideCount() {
        SharedPreferences prefs = prefs();
        return prefs == null ? 0 : prefs.getInt(KEY_PLAYER_GUIDE, 0);
    }

    /** Counts one more showing of the player's guide. */
    public void setPlayerGuideShown() {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putInt(KEY_PLAYER_GUIDE, getPlayerGuideCount() + 1).apply();
        }
    }
}
