package com.obdera.accmobile.home.utils;

import java.util.Locale;

/**
 * Formats a file size for display, such as "1.5 MB".
 */
public class FileSizeUtils {

    /**
     * @param bytes the size in bytes
     * @param si    true to count in steps of 1000 (kB, MB …), false in steps of 1024 (KiB, MiB …)
     */
    public static String convertBytes(double bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) {
            return (long) bytes + " B";
        }
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        exp = Math.min(exp, 6);
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        return String.format(Locale.US, "%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }
}
