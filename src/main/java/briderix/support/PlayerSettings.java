/*
 * Keeps player settings in a multi-process MMKV instance named playerSetting, stored under the app
 * files directory once init has run. Every accessor reopens that instance through openKv. If
 * opening fails, getters return the caller's default and setters store nothing.
 */
package briderix.support;

import android.content.Context;

import app.player.SettingsStore;

import com.tencent.mmkv.MMKV;

public class PlayerSettings implements SettingsStore {
    private static final class SettingsHolder {
        private static final PlayerSettings instance = new PlayerSettings();
    }

    public static PlayerSettings getInstance() {
        return SettingsHolder.instance;
    }

    private PlayerSettings() {
    }

    @Override
    public boolean getBoolean2(String key, boolean defaultValue) {
        // The getters call openKv twice, once for the null check and once for the read, so each
        // read opens the instance twice.
        if (openKv() == null) {
            return defaultValue;
        }
        return openKv().getBoolean(key, defaultValue);
    }

    @Override
    public void putBoolean2(String key, boolean status) {
        MMKV mmkv = openKv();
        if (mmkv == null) {
            return;
        }
        mmkv.putBoolean(key, status);
    }

    @Override
    public int getInt2(String key, int defaultValue) {
        if (openKv() == null) {
            return defaultValue;
        }
        return openKv().getInt(key, defaultValue);
    }

    @Override
    public void putInt3(String key, int status) {
        if (openKv() == null) {
            return;
        }
        openKv().putInt(key, status);
    }

    @Override
    public float getFloat2(String key, float defaultValue) {
        if (openKv() == null) {
            return defaultValue;
        }
        return openKv().getFloat(key, defaultValue);
    }

    @Override
    public void putFloat2(String key, float status) {
        if (openKv() == null) {
            return;
        }
        openKv().putFloat(key, status);
    }

    /**
     * A failure is printed and sent to BrideRixLog.debug, which shows it only once logging is
     * enabled, and then null is returned.
     */
    private MMKV openKv() {
        MMKV mMmkv = null;
        try {
            mMmkv = MMKV.mmkvWithID("playerSetting", MMKV.MULTI_PROCESS_MODE);
        } catch (Exception e) {
            e.printStackTrace();
            BrideRixLog.debug("BrideRixKVHelper", "getKV: " + e.toString());
        }
        return mMmkv;
    }

    /**
     * A null context leaves MMKV uninitialized; otherwise its root becomes the files directory
     * plus "/playerSetting".
     */
    public void init(Context context) {
        if (context == null) {
            return;
        }
        String personalPath = context.getFilesDir().getAbsolutePath() + "/playerSetting";
        MMKV.initialize(personalPath);
        MMKV.initialize(personalPath);
        BrideRixLog.debug("BrideRixKVHelper", "init: " + personalPath);
    }
}
