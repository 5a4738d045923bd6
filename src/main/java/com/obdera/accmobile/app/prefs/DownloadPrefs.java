package com.obdera.accmobile.app.prefs;

import android.content.SharedPreferences;

import com.obdera.framework.session.SessionPrefs;

/**
 * State of the player's speed plugin (libarm.so) kept in the app's preferences: whether it is
 * being downloaded, and whether an install is still pending.
 */
public class DownloadPrefs {

    private static final String KEY_PLUGIN_DOWNLOADING = "plugin_downloading";
    private static final String KEY_PLUGIN_INSTALL_PENDING = "plugin_install_pending";

    private static DownloadPrefs instance;

    public static synchronized DownloadPrefs getInstance() {
        if (instance == null) {
            instance = new DownloadPrefs();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return SessionPrefs.getInstance().prefs;
    }

    public boolean isPluginDownloading() {
        SharedPreferences prefs = prefs();
        return prefs != null && prefs.getBoolean(KEY_PLUGIN_DOWNLOADING, false);
    }

    public void setPluginDownloading(boolean downloading) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putBoolean(KEY_PLUGIN_DOWNLOADING, downloading).apply();
        }
    }

    public boolean isPluginInstallPending() {
        SharedPreferences prefs = prefs();
        return prefs != null && prefs.getBoolean(KEY_PLUGIN_INSTALL_PENDING, false);
    }

    public void setPluginInstallPending(boolean pending) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putBoolean(KEY_PLUGIN_INSTALL_PENDING, pending).apply();
        }
    }
}
