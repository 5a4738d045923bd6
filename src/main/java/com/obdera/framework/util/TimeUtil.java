/*
 * Converts between second counts and clock strings, and formats start times. formatClock and
 * parseClock do the work, while formatTime, formatSeconds and toSeconds wrap them. formatDuration
 * builds a minutes-and-seconds text, and formatStartTime produces the dash-joined string that
 * splitTime breaks apart.
 */
package com.obdera.framework.util;

import android.text.TextUtils;

/*
 * 通用工具类
 */
public class TimeUtil {

    /**
     * 各时间格式化
     */
    public static String formatClock(int second) {
        StringBuffer sb = new StringBuffer();

        StringBuffer hours = new StringBuffer();
        StringBuffer minute = new StringBuffer();
        StringBuffer seconds = new StringBuffer();

        int m = 0;
        // Example: 3725 gives 62 minutes and 5 seconds here, then 1 hour and 2 minutes below, so
        // the result is "01:02:05"; 125 gives "02:05" because a zero hour part is dropped.
        if (second >= 60) {
            m = second / 60;
            second = second % 60;
        }

        int temHour = 0;
        if (m >= 60) {
            temHour = m / 60;
            m = m % 60;
        }

        // Each part is padded only up to two digits; 100 hours or more prints all the digits.
        if (temHour < 10) {
            hours.append("0").append(String.valueOf(temHour));
        } else {
            hours.append(String.valueOf(temHour));
        }

        if (m < 10) {
            minute.append("0").append(String.valueOf(m));
        } else {
            minute.append(String.valueOf(m));
        }

        if (second < 10) {
            seconds.append("0").append(String.valueOf(second));

        } else {
            seconds.append(String.valueOf(second));
        }
        if ("00".equals(hours.toString())) {
            sb.append(minute).append(":").append(seconds);
        } else {
            sb.append(hours).append(":").append(minute).append(":")
                    .append(seconds);
        }

        return sb.toString();
    }

    public static String formatDuration(int durationSecond) {
        int min = 0;
        String text = "";
        // The test is strictly greater than 60, so 60 gives "60秒" while 61 gives "1分1秒".
        if (durationSecond > 60) {
            min = durationSecond / 60;
            int sec = durationSecond % 60;
            text = min + "分" + sec + "秒";
        } else {
            text = durationSecond + "秒";
        }
        return text;
    }

    public static int parseClock(String clock) {
        if (TextUtils.isEmpty(clock)) {
            return 0;
        }
        String[] items = clock.split(":");
        int hour = 0, minute = 0, second = 0;

        // Exactly two fields are read as minutes and seconds; any other count is read as three
        // fields, so a single field throws ArrayIndexOutOfBoundsException, and a non-numeric field
        // throws NumberFormatException.
        if (items.length == 2) {
            minute = Integer.parseInt(items[0]);
            second = Integer.parseInt(items[1]);
        } else {
            hour = Integer.parseInt(items[0]);
            minute = Integer.parseInt(items[1]);
            second = Integer.parseInt(items[2]);
        }
        return hour * 60 * 60 + minute * 60 + second;
    }

    /**
     * Seconds as "mm:ss", or "hh:mm:ss" from one hour on; negative counts as 0.
     */
    public static String formatTime(long seconds) {
        return formatClock((int) Math.max(0, seconds));
    }

    public static String formatSeconds(long seconds) {
        return formatTime(seconds);
    }

    /**
     * "mm:ss" or "hh:mm:ss" to seconds, as parseClock.
     */
    public static int toSeconds(String clock) {
        return parseClock(clock);
    }

    /**
     * A start time "yyyy-MM-dd HH:mm[:ss]" as "year-month-day-hour-minute", the month counted
     * from 0 as Calendar does; "" when it does not parse.
     */
    public static String formatStartTime(String startTime) {
        if (TextUtils.isEmpty(startTime)) {
            return "";
        }
        // The pattern with seconds is tried first; SimpleDateFormat parses leniently in the
        // default locale and time zone. The numbers are not zero-padded and the month starts at 0,
        // so a March time of 08:09 yields month 2, hour 8 and minute 9.
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"};
        for (String pattern : patterns) {
            try {
                java.util.Date date = new java.text.SimpleDateFormat(pattern).parse(startTime.trim());
                java.util.Calendar calendar = java.util.Calendar.getInstance();
                calendar.setTime(date);
                return calendar.get(java.util.Calendar.YEAR) + "-" + calendar.get(java.util.Calendar.MONTH)
                        + "-" + calendar.get(java.util.Calendar.DAY_OF_MONTH)
                        + "-" + calendar.get(java.util.Calendar.HOUR_OF_DAY)
                        + "-" + calendar.get(java.util.Calendar.MINUTE);
            } catch (java.text.ParseException e) {
                // try the next pattern
            }
        }
        return "";
    }

    /**
     * Splits a formatStartTime result into its five numbers.
     */
    public static String[] splitTime(String time) {
        // Null or empty input gives null, not an empty array.
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        return time.split("-");
    }
}
