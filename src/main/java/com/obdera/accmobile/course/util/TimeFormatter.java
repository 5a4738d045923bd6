/*
 * Turns a duration in seconds or milliseconds into a zero-padded string of hours, minutes and
 * seconds, with zero as the lowest result and 99 hours as the cap.
 */
package com.obdera.accmobile.course.util;

/**
 * 秒或毫秒格式化为 **小时**分**秒
 */
public class TimeFormatter {
    public static String formatMillis(double millis, boolean isSec) {
        try {
            // The double is truncated to an int before formatting, so 59.9 becomes 59.
            return formatSeconds((int) millis, isSec);
        } catch (Exception e) {
            return "--";
        }
    }

    /** Same as formatMillis, for a whole number of seconds (isSec) or milliseconds. */
    public static String formatTime(int time, boolean isSec) {
        return formatMillis(time, isSec);
    }

    private static String padTwoDigits(int num) {
        // Only the values 0 to 9 get a leading zero: 5 becomes 05, while 12 stays 12.
        return ((((num) >= 0) && ((num) < 10)) ? "0" : "") + num;
    }

    private static String formatSeconds(int millis, boolean isSec) {
        if (!isSec)
            millis = millis / 1000;
        if (millis <= 0)
            return "00分00秒";
        else {
            int h = 0;
            int m = 0;
            int s = 0;
            // Under 3600 seconds there is no hour part: 125 gives 2 minutes and 5 seconds, while
            // 3725 takes the other branch and gives 1 hour, 2 minutes and 5 seconds.
            if (millis / 60 < 60) {
                m = millis / 60;
                s = millis % 60;
            } else {
                h = millis / 3600;
                // From 360000 seconds, which is 100 hours, onward, the fixed maximum string is
                // returned.
                if (h > 99)
                    return "99小时59分59秒";
                m = (millis - h * 3600) / 60;
                s = millis - h * 3600 - m * 60;
            }
            if (h > 0) {
                return (padTwoDigits(h) + "小时") + (padTwoDigits(m) + "分") + (padTwoDigits(s) + "秒");
            } else {
                return (padTwoDigits(m) + "分") + (padTwoDigits(s) + "秒");
            }
        }
    }
}
