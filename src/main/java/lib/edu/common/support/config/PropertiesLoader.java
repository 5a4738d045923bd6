package lib.edu.common.support.config;

import android.content.Context;

import com.obdera.framework.log.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * Reads the settings file of the site the app belongs to (named after its domain, such as
 * "@chinaacc.com.properties") from the app's assets. A missing file leaves the settings empty.
 */
public class PropertiesLoader {

    private static final String TAG = "PropertiesLoader";

    private static final PropertiesLoader INSTANCE = new PropertiesLoader();

    private final Properties properties = new Properties();

    private PropertiesLoader() {
    }

    public static PropertiesLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Reads the named asset into the settings (values already read stay unless the file names
     * them again) and returns the settings.
     */
    public synchronized Properties load(Context context, String fileName) {
        if (context == null || fileName == null) {
            return properties;
        }
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            properties.load(new InputStreamReader(in, "UTF-8"));
        } catch (IOException e) {
            Logger.info(TAG, "no settings file " + fileName);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        return properties;
    }
}
