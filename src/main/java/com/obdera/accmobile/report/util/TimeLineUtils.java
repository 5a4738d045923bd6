package com.obdera.accmobile.report.util;

import com.obdera.accmobile.report.bean.TimePoint;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Helpers of the report's time lines.
 */
public class TimeLineUtils {

    private TimeLineUtils() {
    }

    /**
     * Sorts the points in place, earliest first.
     */
    public static void sortPoints(List<TimePoint> points) {
        Collections.sort(points, new Comparator<TimePoint>() {
            @Override
            public int compare(TimePoint p1, TimePoint p2) {
                return p1.cal.compareTo(p2.cal);
            }
        });
    }
}
