package com.obdera.framework.util;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;

/**
 * Facts about the device: its ids, model, system version and form.
 */
public class DeviceUtil {

    /** The device id (ANDROID_ID); "" if none. */
    public static String getDeviceId(Context context) {
        return AppInfoUtils.getDeviceId(context);
    }

    /** The id the servers know this device by: the device id. */
    public static String getDriverId(Context context) {
        return getDeviceId(context);
    }

    public static String getAndroidId(Context context) {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * Key for files encrypted on this device (downloaded videos): the device id, so such files
     * open only where they were saved.
     */
    public static String getEncryptKey(Context context) {
        return getDeviceId(context);
    }

    /**
     * The phone's IMEI is not readable by apps on current systems; the device id stands in for it.
     */
    public static String getImei(Context context) {
        return getDeviceId(context);
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /** The operating system's name, as the analytics upload reports it. */
    public static String getPlatform() {
        return "Android";
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /** True on a large or extra-large screen. */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
