package com.obdera.framework.util;

import android.content.Context;

/**
 * Identifiers of this phone and this app, for the uploads that say where they come from.
 */
public class PhoneUtil {

    /** The device id, as AppInfoUtils reads it. */
    public static String getDeviceId(Context context) {
        return AppInfoUtils.getDeviceId(context);
    }

    /** The app's package name. */
    public static String getAppIdentifier(Context context) {
        return context.getPackageName();
    }
}
