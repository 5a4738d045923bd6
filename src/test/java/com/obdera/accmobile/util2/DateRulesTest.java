package com.obdera.accmobile.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obdera.accmobile.jijiao.util.DateUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;

/**
 * The date rules of the screens: study periods in calendar days, the parsing and formatting of the
 * server's dates, the month steps of the study records and the expiry of courses.
 */
public class DateRulesTest {

    private static Date at(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, hour, minute);
        return c.getTime();
    }

    private static long at(int year, int month, int day) {
        return at(year, month, day, 10, 30).getTime();
    }

    @Test
    public void daysBetweenCountsCalendarDaysWhateverTheHour() {
        assertEquals(1, DateUtil.daysBetween(at(2016, 7, 4, 23, 0), at(2016, 7, 5, 1, 0)));
        assertEquals(-1, DateUtil.daysBetween(at(2016, 7, 5, 1, 0), at(2016, 7, 4, 23, 0)));
        assertEquals(0, DateUtil.daysBetween(at(2016, 7, 5, 0, 0), at(2016, 7, 5, 23, 59)));
    }

    @Test
    public void serverDatesParseWithOrWithoutTimeAndNotLeniently() {
        assertEquals(at(2016, 7, 9, 8, 5), DateUtil.parseDate("2016-07-09 08:05"));
        assertEquals(at(2016, 7, 9, 0, 0), DateUtil.parseDate(" 2016-07-09 "));
        assertNull(DateUtil.parseDate("2016-02-30"));
        assertNull(DateUtil.parseDate((String) null));
        assertEquals("2016-07-09", DateUtil.formatDay("2016-07-09 08:05:30"));
        assertEquals("not a date", DateUtil.formatDay("not a date"));
    }

    @Test
    public void parsingWithAPatternGivesNowWhenTheTextDoesNotFit() {
        long before = System.currentTimeMillis();
        Date date = DateUtil.parseDate("2016/07/09", "yyyy-MM-dd");
        assertNotNull(date);
        assertTrue(date.getTime() >= before);
        assertEquals(at(2016, 7, 9, 0, 0), DateUtil.parseDate("2016/07/09", "yyyy/MM/dd"));
    }

    @Test
    public void formattingANullDateGivesThePatternOrEmptyText() {
        assertEquals("yyyy-MM-dd", DateUtil.formatDate(null, "yyyy-MM-dd"));
        assertEquals("", DateUtil.formatDate(null));
        assertEquals("2016-07-09 08:05:00", DateUtil.formatDate(at(2016, 7, 9, 8, 5)));
    }

    @Test
    public void monthStepsKeepTheDayOrClampItToTheMonthsLast() {
        assertEquals(at(2016, 2, 29), DateUtils2.minusOneMonth(at(2016, 3, 31)));
        assertEquals(at(2015, 2, 28), DateUtils2.addOneMonth(at(2015, 1, 31)));
        assertEquals(at(2017, 1, 31), DateUtils2.addOneMonth(at(2016, 12, 31)));
        assertEquals(at(2015, 2, 28), DateUtils2.minusOneYear(at(2016, 2, 29)));
        assertEquals("20160701", DateUtils2.formatFirstDayOfMonth(at(2016, 7, 19)));
        assertEquals("2016年07月", DateUtils2.formatChineseYearMonth(at(2016, 7, 19)));
    }

    @Test
    public void weekdayIsAddedAndTextThatDoesNotParseComesBack() {
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.CHINA);
        try {
            assertEquals("2016-07-09 星期六", DateUtils2.formatWithWeekday("2016-07-09"));
            assertEquals("明天", DateUtils2.formatWithWeekday("明天"));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void endTimeWithOrWithoutTimeIsComparedWithNowAndUnparsedTextNeverExpires() {
        assertTrue(DateUtils2.isNotExpired("2999-01-01 00:00:00"));
        assertFalse(DateUtils2.isNotExpired("2000-01-01 23:59:59"));
        assertFalse(DateUtils2.isNotExpired("2000-01-01"));
        assertTrue(DateUtils2.isNotExpired("unlimited"));
    }
}
