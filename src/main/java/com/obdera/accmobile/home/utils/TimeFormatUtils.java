/*
 * Turns timestamps and date-time texts, mostly in "yyyy-MM-dd HH:mm:ss" form, into display labels:
 * relative day words, month-day text, start and end labels, clock times, play durations and date
 * parts. Failed parses are printed and give an empty or unchanged result instead of an exception.
 * Day words come from string resources read through the application context.
 */
package com.obdera.accmobile.home.utils;

import android.content.res.Resources;
import android.text.TextUtils;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.ModelApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 时间格式化
 */
public class TimeFormatUtils {

    /**
     * 获取今天、明天、后天（日期）
     * @param time 毫秒
     * @return
     */
    public static String getRelativeDayLabel(long time){
        String relative = "";

        // Uses the zone's raw offset, which ignores daylight saving. Both instants are shifted to
        // local time and then divided by 86,400,000 to get whole day numbers, so 23:00 today and
        // 01:00 the next local day differ by 1.
        long offset = Calendar.getInstance().getTimeZone().getRawOffset();
        long currentDay = (System.currentTimeMillis() + offset) / (1000*60*60*24);
        long targetDay = (time + offset) / (1000*60*60*24);
        long relativeDay = targetDay - currentDay;
        // Only offsets of 0, 1 and 2 get a word; past days and days further ahead return "".
        if(relativeDay == 0){
            relative = ModelApplication.getAppContext().getResources().getString(R.string.today);
        }else if( relativeDay == 1) {
            relative = ModelApplication.getAppContext().getResources().getString(R.string.tomorrow);
        }else if( relativeDay == 2) {
            relative = ModelApplication.getAppContext().getResources().getString(R.string.the_day_after_tomorrow);
        }

        return relative;
    }

    /**
     * yyyy-MM-dd HH:mm:ss转成（01月02日）
     * @param date
     * @return
     */
    public static String formatMonthDay(String date){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf2 = new SimpleDateFormat("MM月dd日");
        String temp = "";
        try {
            // A text that does not match the pattern throws ParseException, which is printed, so
            // the result stays "".
            temp = sdf2.format(sdf.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * 通过起止时间组装成下课日期（标记、时间）
     * @param startTime 起始时间
     * @param endTime 结束时间
     * @param dateType dateType == 0 代表起始时间 else 结束时间
     * @return
     */
    public static String formatTimeRange(String startTime, String endTime, int dateType) {
        // By default the end time is returned unchanged.
        String temp = endTime;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String relativeDay = "";

        try {
            // A parse failure leaves the label empty, which takes the branch without a label
            // below.
            relativeDay = getRelativeDayLabel(sdf.parse(startTime).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if( !TextUtils.isEmpty(relativeDay) ) {
            if(dateType == 0) {
                // The substring keeps the leading space, so with the space added below there are
                // two spaces: "<label>  09:30:00".
                temp = startTime.substring(startTime.indexOf(" "));
            }else {
                temp = endTime.substring(endTime.indexOf(" "));
            }
            temp = relativeDay + " " + temp;
        }else if(dateType == 0) {
            // Without a label, dateType 0 drops the year: "2020-03-01 09:30:00" becomes "03-01
            // 09:30:00". Any other dateType returns endTime as given.
            temp = startTime.substring(5,startTime.indexOf(" "));
            temp = temp + startTime.substring(startTime.indexOf(" "));
        }
        return temp;
    }

    /**
     * The clock time ("HH:mm") of a date-time text such as "2020-03-01 09:30:00"; a text that is
     * already a time ("09:30:00") is cut to hours and minutes.
     */
    public static String formatTime(String dateTime) {
        if (dateTime == null) {
            return "";
        }
        String text = dateTime.trim();
        int space = text.indexOf(' ');
        if (space >= 0) {
            text = text.substring(space + 1);
        }
        // Length is checked before charAt(2), so short texts cannot go out of range. "2020-03-01
        // 09:30:00" becomes "09:30:00" and then "09:30", while "9:30" has no colon at index 2 and
        // is returned as it is.
        return text.length() >= 5 && text.charAt(2) == ':' ? text.substring(0, 5) : text;
    }

    /** A play position in milliseconds as "mm:ss", or "HH:mm:ss" from one hour on. */
    public static String formatTime(long millis) {
        // Negative input is clamped to 0. For example, 3,725,000 ms is 3,725 s, which gives h=1,
        // m=2, sec=5 and "01:02:05", while 65,000 ms gives "01:05".
        long seconds = Math.max(0, millis / 1000);
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long sec = seconds % 60;
        // Locale.US keeps the digits ASCII whatever the device language is.
        return h > 0 ? String.format(java.util.Locale.US, "%02d:%02d:%02d", h, m, sec)
                : String.format(java.util.Locale.US, "%02d:%02d", m, sec);
    }

    /** The date part ("yyyy-MM-dd") of a date-time text. */
    public static String formatDate(String dateTime) {
        if (dateTime == null) {
            return "";
        }
        String text = dateTime.trim();
        int space = text.indexOf(' ');
        // A text without a space is returned whole after trimming.
        return space >= 0 ? text.substring(0, space) : text;
    }

    /** A class date ("yyyy-MM-dd …") as "MM月dd日". */
    public static String formatClassDate(String date) {
        String day = formatDate(date);
        // Splits on "-", "/" or ".". "2020-03-01 08:00" gives the parts 2020, 03 and 01, so the
        // result is "03月01日"; any other number of parts returns the date part unchanged.
        String[] parts = day.split("[-/.]");
        if (parts.length == 3) {
            return parts[1] + "月" + parts[2] + "日";
        }
        return day;
    }
}
