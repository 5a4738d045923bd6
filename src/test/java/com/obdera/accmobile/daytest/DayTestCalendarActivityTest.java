package com.obdera.accmobile.daytest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.obdera.accmobile.daytest.calendar.MonthCellDescriptor;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * The practice calendar: it asks for the subject's practice days up to today and marks them right or
 * wrong; a past day picked goes back to the practice screen, a day after today is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class DayTestCalendarActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    private final SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");

    private DayTestCalendarActivity open() {
        // As the practice screen's calendar button opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DayTestCalendarActivity.class)
                .putExtra("practiceDate", day.format(new Date())).putExtra("subjectid", "705")
                .putExtra("subjectname", "Tax law").putExtra("pageNum", 0);
        return Robolectric.buildActivity(DayTestCalendarActivity.class, intent).setup().get();
    }

    @Test
    public void thePracticeDaysAreAskedForAndMarkedRightOrWrong() throws Exception {
        servers.answer("DAYTEST_GETCALENDARINFO", "{\"code\":1,\"list\":["
                + "{\"date\":\"2026-11-02\",\"state\":\"1\"},{\"date\":\"2026-11-03\",\"state\":\"0\"},"
                + "{\"date\":\"2026-11-05\",\"state\":\"1\"}]}");

        DayTestCalendarActivity activity = open();
        ServerStandIn.runUntil(() -> !activity.calendarView.getWrongCals().isEmpty());

        StubServer.Request request = servers.request("/DAYTEST_GETCALENDARINFO");
        assertNotNull(servers.requests().toString(), request);
        assertEquals("705", request.param("subjectID"));
        assertEquals("2012-01-01", request.param("startDate"));
        assertEquals(day.format(new Date()), request.param("endDate"));
        assertEquals(2, activity.calendarView.getRightCals().size());
        assertEquals(1, activity.calendarView.getWrongCals().size());
        assertEquals("2026-11-03", day.format(activity.calendarView.getWrongCals().get(0).getTime()));
    }

    @Test
    public void aPastDayGoesBackToThePracticeAndADayAfterTodayIsRefused() throws Exception {
        DayTestCalendarActivity activity = open();
        DayTestMainActivity.todayDate = day.format(new Date());
        MonthSelectListener listener = new MonthSelectListener(activity);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);

        listener.onDaySelected(new MonthCellDescriptor(tomorrow.getTime(), true, true, false, false, false, 1, null));
        assertEquals("时间还没到哦", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        listener.onDaySelected(new MonthCellDescriptor(day.parse("2026-11-03"), true, true, false, false, false, 3, null));
        assertTrue(activity.isFinishing());
        assertEquals(22122, shadowOf(activity).getResultCode());
        assertEquals("2026-11-03", shadowOf(activity).getResultIntent().getStringExtra("selectedDay"));
    }
}
