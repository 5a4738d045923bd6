package com.obdera.accmobile.report.util;

import java.util.Calendar;

/**
 * Calendar helpers of the learning report.
 */
public class CalendarUtils {

    private CalendarUtils() {
    }

    /**
     * Today at midnight, so that days compare equal whatever the time they were made at.
     */
    public static Calendar getToday() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return today;
    }
}
