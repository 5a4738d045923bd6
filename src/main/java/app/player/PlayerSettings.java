/*
 * Keeps the player's options as typed key-value pairs: speed, player types, the system-player
 * switch, continued play, network, guide, aspect ratio and first focus. A shared instance comes
 * from getInstance. Every accessor goes through the private getX/putX helpers. These use the
 * static SettingsStore when one is set and otherwise the private SharedPreferences file opened in
 * the constructor. Getters return their default when a key was never written.
 */
package app.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import app.core.AppGlobals;

public class PlayerSettings {
    /**
     * Opened by every constructor call, even while a store is set, but read or written only while
     * store is null.
     */
    private SharedPreferences prefs;

    /**
     * Static and checked on every access, so setting it switches all instances, the singleton
     * included, at once. Values already in SharedPreferences are not carried over, and passing
     * null switches back to them.
     */
    public static void setStore(SettingsStore store) {
        PlayerSettings.store = store;
    }

    // When set, used instead of the SharedPreferences
    private static SettingsStore store = null;

    /**
     * Initialized on the first getInstance call, so the instance and its application-context
     * lookup are created lazily and once, with JVM class initialization guarding against races.
     */
    private static final class PlayerSettingsHolder {
        private static final PlayerSettings instance = new PlayerSettings();
    }

    /**
     * AppGlobals must already hold the application context when this runs.
     */
    public PlayerSettings() {
        prefs = AppGlobals.getApplicationContext().getSharedPreferences("PlayerSetting",
                Context.MODE_PRIVATE);
    }

    public static PlayerSettings getInstance() {
        return PlayerSettingsHolder.instance;
    }

    public void setPlayerSpeed(float speed) {
        putFloat("brideRixSpeed", speed);
    }

    public float getPlayerSpeed() {
        return getFloat("brideRixSpeed", 1);
    }

    /** Same as {@link #getPlayerSpeed()}. */
    public float getSpeed() {
        return getPlayerSpeed();
    }

    public void setAudioPlayerType(int type) {
        putInt("dlAudioPlayerType", type);
    }

    public int getAudioPlayerType() {
        return getInt("dlAudioPlayerType", 4);
    }

    public void setVideoPlayerType(int type) {
        putInt("dlVideoPlayerType", type);
    }

    public int getVideoPlayerType() {
        return getInt("dlVideoPlayerType", 14);
    }

    public boolean isSystemPlayer() {
        return getBoolean("dlIsSystemPlayer", false);
    }

    public void disableSystemPlayer() {
        putBoolean("dlIsSystemPlayer", false);
    }

    public void enableSystemPlayer() {
        // Below VERSION_CODES.M the stored speed is reset to 1.0 before the system player is
        // flagged; on newer versions it is kept.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            setPlayerSpeed(1.0f);
        }
        putBoolean("dlIsSystemPlayer", true);
    }

    public void setContinuedPlay(boolean isContinued) {
        putBoolean("brideRixContinuedPlay", isContinued);
    }

    public boolean isContinuedPlay() {
        return getBoolean("brideRixContinuedPlay", true);
    }

    public boolean isAllowNotWifi() {
        return getBoolean("allowNotWifi", false);
    }

    public void setAllowNotWifi(boolean allowNotWifi) {
        putBoolean("allowNotWifi", allowNotWifi);
    }

    public void setSwitchVideoStatus(boolean isCut) {
        putBoolean("brideRixSwitchVideoStatus", isCut);
    }

    public boolean isSwitchVideoStatus() {
        return getBoolean("brideRixSwitchVideoStatus", false);
    }

    public void setSwitchAudioStatus(boolean isCut) {
        putBoolean("brideRixSwitchAudioStatus", isCut);
    }

    public boolean isSwitchAudioStatus() {
        return getBoolean("brideRixSwitchAudioStatus", false);
    }

    public void setFastPlay(boolean isFast) {
        putBoolean("brideRixFastPlay", isFast);
    }

    public boolean isFastPlay() {
        return getBoolean("brideRixFastPlay", false);
    }

    public boolean shouldShowVideoGuide() {
        return getBoolean("briderixVideoShowGuide", true);
    }

    /**
     * Both setters write the key that shouldShowVideoGuide and isVideoShowGuide read, so a value
     * stored through either is returned by both getters, default true.
     */
    public void setVideoShowGuide(boolean isShow) {
        putBoolean("briderixVideoShowGuide", isShow);
    }

    public void setVideoShowGuideShown(boolean shown) {
        putBoolean("briderixVideoShowGuide", shown);
    }

    public boolean isVideoShowGuide() {
        return getBoolean("briderixVideoShowGuide", true);
    }

    public void setAspectRatio(int aspect) {
        putInt("aspectRatio", aspect);
    }

    public int getAspectRatio() {
        return getInt("aspectRatio", 0);
    }

    /**
     * A set store takes precedence and the SharedPreferences are not consulted.
     */
    private float getFloat(String name, float defaultValue) {
        if (store != null) {
            return store.getFloat(name, defaultValue);
        }
        return prefs.getFloat(name, defaultValue);
    }

    @SuppressLint("ApplySharedPref")
    private void putFloat(String name, float value) {
        if (store != null) {
            store.putFloat(name, value);
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat(name, value);
        // commit writes synchronously on the calling thread before returning; the lint warning
        // that favours apply is suppressed for it.
        editor.commit();
    }

    private boolean getBoolean(String name, boolean defaultValue) {
        if (store != null) {
            return store.getBoolean(name, defaultValue);
        }
        return prefs.getBoolean(name, defaultValue);
    }

    @SuppressLint("ApplySharedPref")
    private void putBoolean(String name, boolean value) {
        // The early return keeps a write from reaching both backends.
        if (store != null) {
            store.putBoolean(name, value);
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(name, value);
        editor.commit();
    }

    private int getInt(String name, int defaultValue) {
        if (store != null) {
            return store.getInt(name, defaultValue);
        }
        return prefs.getInt(name, defaultValue);
    }

    @SuppressLint("ApplySharedPref")
    private void putInt(String name, int value) {
        if (store != null) {
            store.putInt(name, value);
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(name, value);
        editor.commit();
    }

    /** Whether the audio view has not yet had window focus since it was set up. */
    public boolean isFirstFocus() {
        return getBoolean("brideRixFirstFocus", true);
    }

    public void setFirstFocus(boolean firstFocus) {
        putBoolean("brideRixFirstFocus", firstFocus);
    }
}
