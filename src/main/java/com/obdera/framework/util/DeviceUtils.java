package com.obdera.framework.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size and device id, for the screens that name the device helpers DeviceUtils.
 */
public class DeviceUtils {

    /** The screen's width and height in pixels, in that order. */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static String getDeviceId(Context context) {
        return DeviceUtil.getDeviceId(context);
    }
}
