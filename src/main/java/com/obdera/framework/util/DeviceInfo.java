package com.obdera.framework.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

/**
 * Facts about the device the app runs on: its id, model and screen density.
 */
public class DeviceInfo {

    /** The screen density in dots per inch. */
    public static final int densityDpi = Resources.getSystem().getDisplayMetrics().densityDpi;

    /** The device id the app reports to its servers. */
    public static String getDeviceId(Context context) {
        return DeviceUtil.getDeviceId(context);
    }

    public static String getId(Context context) {
        return getDeviceId(context);
    }

    /** The signed-in user's id. */
    public static String getUid(Context context) {
        return AppInfoUtils.getUid(context);
    }

    /** The maker and model, such as "Xiaomi MI 2S". */
    public static String getModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
