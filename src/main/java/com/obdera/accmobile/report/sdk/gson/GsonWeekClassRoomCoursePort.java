package com.obdera.accmobile.report.sdk.gson;

import com.obdera.accmobile.report.bean.TimeLine;
import com.obdera.accmobile.report.bean.TimePoint;
import com.obdera.accmobile.report.bean.WeekListenLineInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The report server's answer with the weekly listening time: the user's weeks and those of the
 * other students, each a date ("yyyy-MM-dd") and a length.
 */
public class GsonWeekClassRoomCoursePort {

    public int code;
    public String msg;
    public List<WeekLength> myList;
    public List<WeekLength> otherList;

    /**
     * One week of a time line.
     */
    public static class WeekLength {
        public String date;
        public double length;
    }

    /**
     * The answer as the report's two time lines; not successful unless code is 1.
     */
    public WeekListenLineInfo to() {
        WeekListenLineInfo info = new WeekListenLineInfo();
        info.isSuccess = code == 1;
        info.errMsg = msg;
        info.myTimeLine = toLine(myList);
        info.otherTimeLine = toLine(otherList);
        return info;
    }

    private static TimeLine toLine(List<WeekLength> weeks) {
        TimeLine line = new TimeLine();
        if (weeks == null) {
            return line;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        for (WeekLength week : weeks) {
            if (week == null || week.date == null) {
                continue;
            }
            try {
                Calendar cal = Calendar.getInstance();
                cal.setTime(format.parse(week.date));
                TimePoint point = new TimePoint();
                point.cal = cal;
                point.value = week.length;
                line.addPoint(point);
            } catch (Exception ignored) {
                // a week with an unreadable date is left out
            }
        }
        return line;
    }
}
