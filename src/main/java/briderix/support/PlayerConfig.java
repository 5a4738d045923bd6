/*
 * Exposes five player switches through a singleton with typed setters and getters; each switch is
 * stored as a boolean under its own key with its own default. It implements SettingsStore by
 * forwarding every key straight to the PlayerSettings singleton. setDebugMode also sets
 * DebugWidget.debugMode, initializes the PlayerSettings storage from the application context and
 * registers this object through setStore.
 */
package briderix.support;

import app.core.AppGlobals;
import app.lib.player.PlayerSettingsBase;
import app.player.SettingsStore;

import com.obdera.dlbizplayer.base.DebugWidget;

public class PlayerConfig extends PlayerSettingsBase implements SettingsStore {
    /**
     * Holder-class idiom: the instance is created on the first getInstance call, and JVM class
     * initialization makes that creation happen only once, even across threads.
     */
    private static final class ConfigHolder {
        private static final PlayerConfig instance = new PlayerConfig();
    }

    public static PlayerConfig getInstance() {
        return ConfigHolder.instance;
    }

    private PlayerConfig() {
    }

    public void setDebugMode(boolean openDebug) {
        DebugWidget.debugMode = openDebug;
        PlayerSettings.getInstance().init(AppGlobals.getApplicationContext());
        setStore(this);
    }

    public void setAudioPermissionCheck(boolean audioCheck) {
        putBoolean2("brideRixAudioPermissionCheck", audioCheck);
    }

    public void setAutoChange(boolean autoChange) {
        putBoolean2("brideRixAutoChange", autoChange);
    }

    public void setDebugWidget(boolean debugWidget) {
        putBoolean2("brideRixDebugWidget", debugWidget);
    }

    public void setUrlTypeHlsCheck(boolean typeHlsCheck) {
        putBoolean2("brideRixUrlTypeHlsCheck", typeHlsCheck);
    }

    public void setUrlTypeCheck(boolean typeCheck) {
        putBoolean2("brideRixUrlTypeCheck", typeCheck);
    }

    /**
     * Defaults when nothing is stored: the audio permission check, HLS URL check and auto change
     * are true; the debug widget and URL type check are false.
     */
    public boolean isAudioPermissionCheck() {
        return getBoolean2("brideRixAudioPermissionCheck", true);
    }

    public boolean isDebugWidget() {
        return getBoolean2("brideRixDebugWidget", false);
    }

    public boolean isUrlTypeHlsCheck() {
        return getBoolean2("brideRixUrlTypeHlsCheck", true);
    }

    public boolean isUrlTypeCheck() {
        return getBoolean2("brideRixUrlTypeCheck", false);
    }

    public boolean isAutoChange() {
        return getBoolean2("brideRixAutoChange", true);
    }

    /**
     * Each SettingsStore method delegates unchanged to PlayerSettings, so keys written through
     * either class share one store.
     */
    @Override
    public void putBoolean2(String key, boolean status) {
        PlayerSettings.getInstance().putBoolean2(key, status);
    }

    @Override
    public boolean getBoolean2(String key, boolean defaultValue) {
        return PlayerSettings.getInstance().getBoolean2(key, defaultValue);
    }

    @Override
    public void putInt3(String key, int status) {
        PlayerSettings.getInstance().putInt3(key, status);
    }

    @Override
    public int getInt2(String key, int defaultValue) {
        return PlayerSettings.getInstance().getInt2(key, defaultValue);
    }

    @Override
    public void putFloat2(String key, float status) {
        PlayerSettings.getInstance().putFloat2(key, status);
    }

    @Override
    public float getFloat2(String key, float defaultValue) {
        return PlayerSettings.getInstance().getFloat2(key, defaultValue);
    }
}
