package com.obdera.accmobile.chat.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The time column of the message list: "HH:mm" for today, "MM-dd" for earlier this year and
 * "yyyy-MM-dd" before that.
 */
public class DateFormatter {

    /** A time in seconds, as text; empty when it is missing, zero or not a number. */
    public static String formatTimestampSafe(String seconds) {
        if (seconds == null) {
            return "";
        }
        try {
            long value = Long.parseLong(seconds.trim());
            return value <= 0 ? "" : formatDate(new Date(value * 1000L));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /** Empty for a null date. */
    public static String formatDate(Date date) {
        if (date == null) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        String pattern;
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd";
        } else if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "MM-dd";
        } else {
            pattern = "HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
