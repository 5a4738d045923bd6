package com.baidu.idl.face.platform.utils;

import android.os.Build;

/**
 * Stand-in for Baidu face SDK's APIUtils: checks of the Android version.
 */
public final class APIUtils {

    private APIUtils() {
    }

    public static boolean hasGingerbread() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }
}
