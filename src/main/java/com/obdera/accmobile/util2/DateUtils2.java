/*
 * Static date helpers built on SimpleDateFormat and Calendar in the default locale and time zone.
 * They reformat date strings, format millisecond timestamps, and shift timestamps by whole months.
 * The string and timestamp helpers fall back to the input or to a placeholder when they fail,
 * instead of throwing.
 */
package com.obdera.accmobile.util2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils2 {

  /**
   * 将 yyyy-MM-dd 格式的日期转为带星期的格式，解析失败时原样返回
   */
  public static String formatWithWeekday(String strServerTime) {
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    // EEEE gives the full weekday name in the default locale.
    SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd EEEE");

    Date date = null;
    try {
      date = sdf.parse(strServerTime);
    } catch (ParseException e) {
      e.printStackTrace();
      // Input that does not parse is returned unchanged.
      return strServerTime;
    }
    return fmt.format(date);
  }

  public static String formatFirstDayOfMonth(long date) {
    try {
      SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
      // Appending "01" to the year and month gives an eight-digit yyyyMMdd string for the first
      // day of that month.
      return sdf.format(new Date(date)) + "01";
    } catch (Exception e) {
      e.printStackTrace();
    }
    // The placeholder is returned only if formatting throws.
    return "------";
  }

  /**
   * 格式化后的年月，如 2016年07月
   */
  public static String formatChineseYearMonth(long date) {
    try {
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
      return sdf.format(new Date(date));
    } catch (Exception e) {
      e.printStackTrace();
    }
    return "----年--月";
  }

  /**
   * 一年前的时间戳
   */
  public static long minusOneYear(long date) {
    try {
      Date d = new Date(date);
      Calendar c = Calendar.getInstance();
      c.setTime(d);
      // Goes back twelve months; Calendar clamps the day to the length of the target month, so a
      // day past that month's end becomes its last day.
      c.add(Calendar.MONTH, -12);
      Date m = c.getTime();
      return m.getTime();
    } catch (Exception e) {
    }
    return date;
  }

  /**
   * 上个月的时间戳
   */
  public static long minusOneMonth(long date) {
    try {
      Date d = new Date(date);
      Calendar c = Calendar.getInstance();
      c.setTime(d);
      // The day is clamped in the same way, so a 31st moved into a 30-day month becomes the 30th.
      c.add(Calendar.MONTH, -1);
      Date m = c.getTime();
      return m.getTime();
    } catch (Exception e) {
    }
    return date;
  }

  /**
   * 下个月的时间戳
   */
  public static long addOneMonth(long date) {
    try {
      Date d = new Date(date);
      Calendar c = Calendar.getInstance();
      c.setTime(d);
      // Moving forward clamps the day in the same way.
      c.add(Calendar.MONTH, 1);
      Date m = c.getTime();
      return m.getTime();
    } catch (Exception e) {
    }
    return date;
  }

  /**
   * 下个月的时间戳
   */
  public static long nextMonth(long date) {
    // Same computation as addOneMonth.
    try {
      Date d = new Date(date);
      Calendar c = Calendar.getInstance();
      c.setTime(d);
      c.add(Calendar.MONTH, 1);
      Date m = c.getTime();
      return m.getTime();
    } catch (Exception e) {
    }
    return date;
  }

  /**
   * "yyyy-MM-dd HH:mm:ss".
   */
  public static String format(Date date) {
    return format(date, "yyyy-MM-dd HH:mm:ss");
  }

  public static String format(Date date, String pattern) {
    // A new formatter is made on each call, and the pattern is used as given.
    return new SimpleDateFormat(pattern).format(date);
  }

  public static String formatDate(Date date) {
    // Delegates to format(Date), so the result includes the time of day as well.
    return format(date);
  }

  /**
   * Like formatDate, this returns the full date and time.
   */
  public static String formatTime(Date date) {
    return format(date);
  }

  public static String formatDateTime(Date date) {
    return format(date);
  }

  /**
   * Whether the end time (a date, with or without a time of day) is still in the future; text
   * that does not parse counts as not expired.
   */
  public static boolean isNotExpired(String endTime) {
    Date end = null;
    // The full pattern is tried first because parse reads from the start and ignores trailing
    // text, so "yyyy-MM-dd" would also accept a full timestamp and drop its time.
    for (String pattern : new String[] {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"}) {
      try {
        end = new SimpleDateFormat(pattern).parse(endTime);
        break;
      } catch (ParseException e) {
        // the next pattern
      }
    }
    // A date-only end counts from midnight at the start of that day, so it is already expired
    // during that day; text that parses with neither pattern counts as not expired.
    return end == null || end.getTime() > System.currentTimeMillis();
  }
}
