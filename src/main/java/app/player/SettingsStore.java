package app.player;

/**
 * Key-value storage that can replace SharedPreferences for PlayerSettings; each getter returns the
 * default when the key is missing.
 */
public interface SettingsStore {
    boolean getBoolean(String key, boolean defaultValue);

    void putBoolean(String key, boolean value);

    int getInt(String key, int defaultValue);

    void putInt(String key, int value);

    float getFloat(String key, float defaultValue);

    void putFloat(String key, float value);
}
