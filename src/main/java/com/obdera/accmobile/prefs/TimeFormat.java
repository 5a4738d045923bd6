/*
 * Formats dates as "yyyy-MM-dd HH:mm:ss" strings, which the request classes use as timestamps and
 * inside their signed keys.
 */
package com.obdera.accmobile.prefs;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期
 */

public class TimeFormat {
    /**
     * Uses the device's default locale and time zone, so the same instant formats differently on
     * devices set to different zones.
     */
    private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static final SimpleDateFormat compactFormat = new SimpleDateFormat("yyyyMMdd-HHmmss");
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private static final SimpleDateFormat utcFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.US);

    public static String now() {
        Date now = new Date();
        return dateTimeFormat.format(now);
    }

    public static String format(Date date) {
        if (date != null) {
            return dateTimeFormat.format(date);
        }
        // A null date yields an empty string rather than an exception.
        return "";
    }

}
