/*
 * Date helpers: calendar-day differences, formatting and parsing through SimpleDateFormat, and a
 * study-date check. Most short methods are aliases: format, formatDateTime, formatTime and
 * getDateTime all give the full date-time text, while parse and toDate map onto the two parseDate
 * forms, which differ on bad input. A new SimpleDateFormat is built on each call.
 */
package com.obdera.accmobile.jijiao.util;

import android.annotation.SuppressLint;

import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.entity.Subject;
import com.obdera.accmobile.jijiao.service.StudyRecordService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    /**
     * Both dates are cut to midnight before subtracting, so only calendar days count: 23:00 one
     * day to 01:00 the next gives 1, not 0. The result is negative when bdate is the earlier day.
     */
    public static int daysBetween(Date smdate,Date bdate)
    {
        Calendar cal = Calendar.getInstance();
        cal.setTime(smdate);
        cal.set(Calendar.HOUR_OF_DAY,0);//小时
        cal.set(Calendar.MINUTE,0);//分钟
        cal.set(Calendar.SECOND,0);//秒
        cal.set(Calendar.MILLISECOND,0);//毫秒
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(bdate);
        cal2.set(Calendar.HOUR_OF_DAY,0);//小时
        cal2.set(Calendar.MINUTE,0);//分钟
        cal2.set(Calendar.SECOND,0);//秒
        cal2.set(Calendar.MILLISECOND,0);//毫秒
        Date date1= cal.getTime();
        Date date2= cal2.getTime();
        long between_days=(date2.getTime()-date1.getTime())/(1000*3600*24);
        return (int) between_days;
    }

    /**
     * 日期格式化
     *
     * @param date
     *            日期对象
     * @param pattern
     *            格式化模式
     * @return str 格式化结果
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatDate(Date date, String pattern) {
        // A null date returns the pattern itself, unlike formatDate(Date), which returns an empty
        // string.
        if (date == null) {
            return pattern;
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        String dateStr = simpleDateFormat.format(date);

        return dateStr;
    }

    /**
     * 将日期字符串转换为日期对象
     * @param dateStr
     * @param pattern
     * @return Date
     */
    @SuppressLint("SimpleDateFormat")
    public static Date parseDate(String dateStr,String pattern) {
        // Text that does not parse gives the current time instead of null, after printing the
        // stack trace.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date date = null;
        try {
            date = sdf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            date = new Date();
        }

        return date;
    }


    /**
     * With no recorded date the default 29 makes the answer true. Otherwise it is true only when
     * the last study date falls on a later calendar day than today, because daysBetween counts
     * from now to that date: tomorrow gives 1 and true, today gives 0 and false.
     */
    public static boolean isWithinLimit(Subject subject){
        String uid = PageExtra.getUid();
        String lastDate = StudyRecordService.getLastStudyDate(uid,subject.getStudyId());
        int studyPeriod = 29;
        if (!"".equals(lastDate)){
            Date lastStudyDate = DateUtil.parseDate(lastDate,"yyyy/MM/dd");
            Date now = new Date();
            studyPeriod = DateUtil.daysBetween(now,lastStudyDate);
        }

        return studyPeriod > 0;
    }

    /** 日期时间格式: "yyyy-MM-dd HH:mm:ss" */
    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Formats as "yyyy-MM-dd HH:mm:ss". A null date gives "".
     */
    public static String formatDate(Date date) {
        return date == null ? "" : formatDate(date, DATE_TIME_PATTERN);
    }

    public static String format(Date date) {
        return formatDate(date);
    }

    public static String format(Date date, String pattern) {
        return formatDate(date, pattern);
    }

    public static String formatDateTime(Date date) {
        return formatDate(date);
    }

    public static String formatTime(Date date) {
        return formatDate(date);
    }

    public static String getDateTime(Date date) {
        return formatDate(date);
    }

    /**
     * 当前时间, "yyyy-MM-dd HH:mm:ss"
     */
    public static String getCurrentTime() {
        return formatDate(new Date());
    }

    public static String now() {
        return getCurrentTime();
    }

    /**
     * The day part ("yyyy-MM-dd") of a "yyyy-MM-dd HH:mm:ss" string; text that does not parse is
     * returned as it is.
     */
    public static String formatDay(String dateTime) {
        Date date = parseDate(dateTime);
        return date == null ? dateTime : formatDate(date, "yyyy-MM-dd");
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or "yyyy-MM-dd"; null when none fits.
     */
    @SuppressLint("SimpleDateFormat")
    public static Date parseDate(String dateStr) {
        if (dateStr == null) {
            return null;
        }
        // Longest pattern first, because a shorter pattern would also accept the longer text and
        // drop its time part, as parse stops at the end of the pattern. Leniency is off, so a
        // month of 13 fails instead of rolling over.
        String[] patterns = {DATE_TIME_PATTERN, "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(pattern);
                sdf.setLenient(false);
                return sdf.parse(dateStr.trim());
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return null;
    }

    public static Date toDate(String dateStr) {
        return parseDate(dateStr);
    }

    /**
     * Unlike toDate, bad input here yields the current time rather than null.
     */
    public static Date parse(String dateStr, String pattern) {
        return parseDate(dateStr, pattern);
    }
}
