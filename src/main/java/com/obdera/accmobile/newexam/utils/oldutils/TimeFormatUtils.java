/*
 * Formats a count of seconds as a clock string, padding each field to two digits with
 * padTwoDigits.
 */
package com.obdera.accmobile.newexam.utils.oldutils;

import android.app.Activity;

import java.util.ArrayList;

/**
 * 时间格式化辅助类
 *
 */

public class TimeFormatUtils {
    public static ArrayList<Activity> activities = new ArrayList<Activity>();

    /**
     * 将秒数转化为03:45:23类似的格式表示
     *
     * @param seconds 要转换的秒数
     */
    public static String formatDuration(int seconds) {
        // Under an hour the result is mm:ss, so 225 gives "03:45"; from one hour up it is
        // hh:mm:ss, so 3725 gives "01:02:05", and 100 hours or more give "99:59:59"; zero or
        // negative input gives "00:00".
        if (seconds <= 0)
            return "00:00";
        if (seconds / 60 < 60) {
            int second = seconds % 60;
            int minute = seconds / 60;
            return padTwoDigits(minute) + ":" + padTwoDigits(second);
        } else {//小时
            int hour = seconds / 60 / 60;
            if (hour > 99) {
                return "99:59:59";
            }
            int minute = seconds / 60 % 60;
            int second = seconds - hour * 60 * 60 - minute * 60;
            return padTwoDigits(hour) + ":" + padTwoDigits(minute) + ":" + padTwoDigits(second);
        }

    }


    /**
     * 两位数补0
     */
    public static String padTwoDigits(int v) {
        // Only 0 to 9 get a leading zero; negatives and values of 10 or more are returned as plain
        // digits.
        return (v >= 0 && v < 10) ? "0" + v : v + "";
    }


}
