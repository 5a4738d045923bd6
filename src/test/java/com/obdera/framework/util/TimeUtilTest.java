package com.obdera.framework.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * The clock and duration texts the players and course lists show, and their parsing back.
 */
public class TimeUtilTest {

    @Test
    public void clockShowsHoursOnlyFromOneHourOnAndPadsEachField() {
        assertEquals("00:00", TimeUtil.formatClock(0));
        assertEquals("01:00", TimeUtil.formatClock(60));
        assertEquals("59:59", TimeUtil.formatClock(3599));
        assertEquals("01:00:00", TimeUtil.formatClock(3600));
        assertEquals("10:00:05", TimeUtil.formatClock(36005));
        assertEquals("00:00", TimeUtil.formatTime(-5));
    }

    @Test
    public void durationCountsMinutesOnlyAboveSixtySeconds() {
        assertEquals("60秒", TimeUtil.formatDuration(60));
        assertEquals("1分1秒", TimeUtil.formatDuration(61));
        assertEquals("2分0秒", TimeUtil.formatDuration(120));
    }

    @Test
    public void clockTextParsesBackToSeconds() {
        assertEquals(0, TimeUtil.parseClock(""));
        assertEquals(0, TimeUtil.parseClock(null));
        assertEquals(125, TimeUtil.parseClock("02:05"));
        assertEquals(3725, TimeUtil.parseClock("01:02:05"));
        assertEquals(36005, TimeUtil.parseClock(TimeUtil.formatClock(36005)));
    }

    @Test(expected = ArrayIndexOutOfBoundsException.class)
    public void clockOfOneFieldIsRefused() {
        TimeUtil.parseClock("42");
    }

    @Test
    public void startTimeCountsMonthsFromZeroAndSplitsIntoFiveNumbers() {
        assertEquals("2016-6-9-8-5", TimeUtil.formatStartTime("2016-07-09 08:05:30"));
        assertEquals("2016-0-1-23-59", TimeUtil.formatStartTime(" 2016-01-01 23:59 "));
        assertEquals("", TimeUtil.formatStartTime("2016/07/09"));
        assertEquals("", TimeUtil.formatStartTime(null));
        assertArrayEquals(new String[] {"2016", "6", "9", "8", "5"}, TimeUtil.splitTime("2016-6-9-8-5"));
        assertNull(TimeUtil.splitTime(""));
    }
}
