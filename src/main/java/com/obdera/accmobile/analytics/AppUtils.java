package com.obdera.accmobile.analytics;

import android.content.Context;

import lib.config.reader.util.ConfigReader;

public class AppUtils {
    private static String readConfig(Context context, String key) {
        String value = null;
        try {
            value = ConfigReader.read(context, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 是否忽略更新提示，true,不提示更新 false,要提示更新
     */
    public static boolean isUpdateIgnored(Context context) {
        // Only the exact string "true" ignores updates. A missing key or a read failure gives
        // false.
        return "true".equals(AppUtils.readConfig(context, "isIgonreUpdate"));
    }

    /**
     * Whether this install skips the update checks (the app's config says to ignore updates);
     * same as {@link #isUpdateIgnored(Context)}.
     */
    public static boolean checkDevice(Context context) {
        return isUpdateIgnored(context);
    }
}
