package com.obdera.accmobile.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.obdera.accmobile.home.activities.AlarmclockActivity;
import com.obdera.accmobile.home.entity.WebCastBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

/**
 * A live class the user keeps a start reminder for gets an alarm just after its start time;
 * when it goes off, the reminder screen opens for that class.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmClockServiceTest {

    @Before
    public void setUp() {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
    }

    @Test
    public void aKeptReminderGoesOffAfterTheStartAndOpensTheReminderScreen() throws Exception {
        // The reminders as WebCastDao keeps them.
        RuntimeEnvironment.getApplication().getSharedPreferences("webcast_reminders", Context.MODE_PRIVATE).edit()
                .putString("webcasts", "[{\"id\":11,\"courseName\":\"Tax live\",\"starttime\":\"2026-12-20 19:00:00\"}]")
                .commit();

        Robolectric.buildService(AlarmClockService.class).create().startCommand(0, 1);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        Calendar expected = Calendar.getInstance();
        expected.clear();
        expected.set(2026, Calendar.DECEMBER, 20, 19, 1, 0);
        // Within the minute after the start: the service keeps the current second.
        long late = alarm.getTriggerAtMs() - expected.getTimeInMillis();
        assertTrue(String.valueOf(late), late >= 0 && late < 60000);

        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the reminder screen did not open", started);
        assertEquals(AlarmclockActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Tax live", ((WebCastBean) started.getSerializableExtra("webcasetbean")).getCourseName());
    }

    @Test
    public void aReminderKeptTwiceStillLetsTheNextReminderGoOff() {
        RuntimeEnvironment.getApplication().getSharedPreferences("webcast_reminders", Context.MODE_PRIVATE).edit()
                .putString("webcasts", "[{\"id\":11,\"courseName\":\"Tax live\",\"starttime\":\"2026-12-20 19:00:00\"},"
                        + "{\"id\":11,\"courseName\":\"Tax live\",\"starttime\":\"2026-12-20 19:00:00\"},"
                        + "{\"id\":12,\"courseName\":\"Audit live\",\"starttime\":\"2026-12-21 19:00:00\"}]")
                .commit();

        Robolectric.buildService(AlarmClockService.class).create().startCommand(0, 1);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ALARM_SERVICE));
        assertEquals(2, alarms.getScheduledAlarms().size());
    }
}
