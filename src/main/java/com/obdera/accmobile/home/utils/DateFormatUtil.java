/*
 * Converts "yyyy-MM-dd HH:mm:ss" timestamp strings into display strings. Both methods parse with
 * that fixed input pattern and return an empty string when parsing fails. New SimpleDateFormat
 * instances are built on every call, so no formatter state is shared between calls or threads.
 */
package com.obdera.accmobile.home.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatUtil {

    /**
     * 将字符串时间转换为显示格式：当天为"今天 10:23"，其余为"2018/01/17"
     */
    public static String formatDisplayDate(String dateText) {
        String fromPattern = "yyyy-MM-dd HH:mm:ss";
        String toPatternWithTime = "HH:mm";
        String toPatternNoTime = "yyyy/MM/dd";
        SimpleDateFormat sdf1 = new SimpleDateFormat(fromPattern);
        SimpleDateFormat sdf2 = new SimpleDateFormat(toPatternWithTime);
        SimpleDateFormat sdf3 = new SimpleDateFormat(toPatternNoTime);
        Date now = new Date();
        Date fromDate;
        Date toDate;
        try {
            fromDate = sdf1.parse(dateText);
            // Formatting to the day-only pattern and parsing back drops the time of day, so both
            // dates become midnight of their calendar day and diff is 0 exactly on the same date.
            // For example, "2018-01-17 10:23:00" read on that day gives "今天 10:23", and on any
            // later day gives "2018/01/17".
            toDate = sdf3.parse(sdf3.format(fromDate));
            Date currentDate = sdf3.parse(sdf3.format(now));
            long diff = currentDate.getTime() - toDate.getTime();
            if (diff == 0) {
                return "今天 " + sdf2.format(fromDate);
            } else {
                return sdf3.format(fromDate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 将"yyyy-MM-dd HH:mm:ss"格式的字符串时间按给定格式转换
     */
    public static String formatDateWithPattern(String pattern, String dateText) {
        String fromPattern = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf1 = new SimpleDateFormat(fromPattern);
        // The caller's pattern only shapes the output. An invalid pattern makes the
        // SimpleDateFormat constructor throw IllegalArgumentException, which reaches the caller
        // because only ParseException is caught.
        SimpleDateFormat sdf2 = new SimpleDateFormat(pattern);
        try {
            Date fromDate = sdf1.parse(dateText);
            return sdf2.format(fromDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }
}
