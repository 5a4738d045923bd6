package com.obdera.framework.util;

import android.os.Build;
import android.os.Environment;

/**
 * Checks on external storage before files are written there.
 */
public class SeekTask {

    /** True where the system has app-specific folders on external storage (Android 2.2 and later). */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
    }

    /** True while external storage is mounted and writable. */
    public static boolean isReady() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
