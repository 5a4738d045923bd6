package app.player;

/**
 * Key-value storage that can replace SharedPreferences for PlayerSettings; each getter returns the
 * default when the key is missing. The stores implement the methods under their second names
 * (getBoolean2, putInt3 …); the first names hand on to them.
 */
public interface SettingsStore {
    default boolean getBoolean(String key, boolean defaultValue) {
        return getBoolean2(key, defaultValue);
    }

    default void putBoolean(String key, boolean value) {
        putBoolean2(key, value);
    }

    default int getInt(String key, int defaultValue) {
        return getInt2(key, defaultValue);
    }

    default void putInt(String key, int value) {
        putInt3(key, value);
    }

    default float getFloat(String key, float defaultValue) {
        return getFloat2(key, defaultValue);
    }

    default void putFloat(String key, float value) {
        putFloat2(key, value);
    }

    boolean getBoolean2(String key, boolean defaultValue);

    void putBoolean2(String key, boolean value);

    int getInt2(String key, int defaultValue);

    void putInt3(String key, int value);

    float getFloat2(String key, float defaultValue);

    void putFloat2(String key, float value);
}
