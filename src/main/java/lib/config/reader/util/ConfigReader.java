package lib.config.reader.util;

import android.content.Context;

import com.obdera.framework.util.ConfigManager;

/**
 * Reads one setting of the app's settings file (config.properties).
 */
public class ConfigReader {

    /** The value, or null when the key is not set. */
    public static String read(Context context, String key) {
        return ConfigManager.getInstance().getProperty(key);
    }
}
