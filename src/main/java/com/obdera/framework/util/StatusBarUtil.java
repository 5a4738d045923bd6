package com.obdera.framework.util;

import android.content.Context;
import android.os.Build;

/**
 * Status bar measurements.
 */
public class StatusBarUtil {

    /**
     * Height of the status bar in pixels, from the system's status_bar_height dimension; 0 when
     * the system has none.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Same as getStatusBarHeight.
     */
    public static int getHeight(Context context) {
        return getStatusBarHeight(context);
    }

    /**
     * Whether the status bar can be made transparent and coloured by the app (Android 4.4 on).
     */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}
