package com.obdera.accmobile.live.playback;

import java.util.Locale;

/**
 * Formats a playback position given in milliseconds as "mm:ss", or "hh:mm:ss" from one hour on.
 */
public class TimeFormatter {

    public static String formatTime(long millis) {
        long seconds = Math.max(0, millis / 1000);
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    public static String format(long millis) {
        return formatTime(millis);
    }
}
