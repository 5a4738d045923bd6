package com.obdera.accmobile.school.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.ui.StartUser;
import com.obdera.accmobile.jpush.JpushAction;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import push.message.model.PushMessage;
import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * The face-to-face class timetable asks for the month's schedule of the signed-in user and
 * lists the student's classes by date, a class's questionnaire opening its page; a month without
 * classes shows the empty message. A teacher's class says how many students may still be signed in
 * and opens its attendance, and the months go at most one ahead, the previous and next month arrows
 * side by side, a tap just right of the next arrow showing the next month. A timetable push opens this
 * timetable; the title bar's 学习计划 opens the study plan.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceScheduleActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Before
    public void startServer() throws Exception {
        AppPreferences.getInstance().setUserName("zhangsan");
        // A student: the hub stores the role's teacher flag, which the timetable reads.
        SessionFacade.setPushEnabled(false);
    }

    /** Lets the screen run until the month's rows or the error layout show. */
    private static void awaitOutcome(FaceScheduleActivity<?> activity) throws Exception {
        RecyclerView list = activity.findViewById(R.id.schedule_recycler_view);
        View error = activity.findViewById(R.id.error_layout);
        ServerStandIn.runUntil(() -> list.getAdapter() != null || error.getVisibility() == View.VISIBLE);
    }

    @Test
    public void theStudentsClassesOfTheMonthAreListedByDate() throws Exception {
        servers.answer("GET_MONTH_SCHEDULE", "{\"code\":\"1\","
                + "\"studentScheduleList\":["
                + "{\"classDate\":\"2026-12-20\",\"className\":\"Tax law\",\"teacherName\":\"Li\","
                + "\"beginTime\":\"09:00\",\"endTime\":\"11:00\",\"scheduleRoom\":\"Room 2\",\"isSuccess\":\"3\"},"
                + "{\"classDate\":\"2026-12-05\",\"className\":\"Audit\",\"typeName\":\"Intensive\","
                + "\"teacherName\":\"Wang\",\"beginTime\":\"14:00\",\"endTime\":\"16:00\",\"isSuccess\":\"1\","
                + "\"questionnaireAddress\":\"http://survey.example/q/5\"}],"
                + "\"teacherScheduleList\":[]}");

        // A timetable push opens this timetable.
        AppPreferences.getInstance().setLogin(true);
        new JpushAction().openSchedule(RuntimeEnvironment.getApplication(), new PushMessage());
        Intent pushed = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FaceScheduleActivity.class.getName(), pushed.getComponent().getClassName());
        FaceScheduleActivity<?> activity = Robolectric.buildActivity(FaceScheduleActivity.class, pushed).setup().get();
        awaitOutcome(activity);
        StubServer.Request request = servers.request("/GET_MONTH_SCHEDULE");

        assertNotNull(servers.requests().toString(), request);
        assertEquals("zhangsan", request.param("userName"));
        assertEquals("1", request.param("type"));
        assertNotNull(request.param("date"));
        RecyclerView list = activity.findViewById(R.id.schedule_recycler_view);
        assertNotNull("no rows shown", list.getAdapter());
        assertEquals(2, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = list.getAdapter().createViewHolder(new FrameLayout(activity), 0);
        list.getAdapter().bindViewHolder(first, 0);
        assertEquals("2026-12-05", text(first.itemView, R.id.tv_date));
        assertEquals("[Intensive]Audit", text(first.itemView, R.id.tv_class_name));
        assertEquals("Wang", text(first.itemView, R.id.tv_teacher));
        assertEquals(View.GONE, activity.findViewById(R.id.error_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.retry).getVisibility());

        // The class's questionnaire opens its page.
        View questionnaire = first.itemView.findViewById(R.id.ly_questionnaire);
        assertEquals(View.VISIBLE, questionnaire.getVisibility());
        questionnaire.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScheduleDescribeH5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://survey.example/q/5", page.getStringExtra("describeUrl"));

        // The title bar's 学习计划 opens the study plan.
        StartUser.tapShown(activity, "学习计划");
        assertEquals(SchoolStudyPlanActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMonthWithoutClassesShowsTheEmptyMessageWithRetry() throws Exception {
        servers.answer("GET_MONTH_SCHEDULE", "{\"code\":\"1\",\"studentScheduleList\":[]}");

        FaceScheduleActivity<?> activity = Robolectric.buildActivity(FaceScheduleActivity.class).setup().get();
        awaitOutcome(activity);
        assertNotNull(servers.request("/GET_MONTH_SCHEDULE"));

        assertEquals(View.VISIBLE, activity.findViewById(R.id.error_layout).getVisibility());
        assertEquals(activity.getString(R.string.acc_schedule_empty), text(activity.getWindow().getDecorView(), R.id.error_text));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.retry).getVisibility());
    }

    @Test
    public void aTeachersClassOpensItsAttendance() throws Exception {
        SessionFacade.setPushEnabled(true);
        servers.answer("GET_MONTH_SCHEDULE", "{\"code\":\"1\","
                + "\"teacherScheduleList\":[{\"ID\":\"c9\",\"classDate\":\"2026-12-07\",\"className\":\"Audit\","
                + "\"beginTime\":\"09:00\",\"endTime\":\"11:00\",\"isSuccess\":\"2\",\"haveNotSignState\":\"2\","
                + "\"notSignCount\":\"3\"}]}");

        FaceScheduleActivity<?> activity = Robolectric.buildActivity(FaceScheduleActivity.class).setup().get();
        awaitOutcome(activity);
        assertEquals("2", servers.request("/GET_MONTH_SCHEDULE").param("type"));
        RecyclerView list = activity.findViewById(R.id.schedule_recycler_view);
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(new FrameLayout(activity), 0);
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals("可补签3人", text(row.itemView, R.id.tv_sign));
        row.itemView.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(FaceAttendanceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("c9", next.getStringExtra("classID"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theTimetableGoesAtMostOneMonthAhead() throws Exception {
        FaceScheduleActivity<?> activity = Robolectric.buildActivity(FaceScheduleActivity.class).setup().get();
        awaitOutcome(activity);
        int before = servers.requests().size();
        // The previous month's arrow lies left of the next month's, on one row.
        View prevArrow = activity.findViewById(R.id.prev_button);
        int[] prev = new int[2], following = new int[2];
        prevArrow.getLocationOnScreen(prev);
        activity.findViewById(R.id.next_button).getLocationOnScreen(following);
        assertTrue(prev[0] + prevArrow.getWidth() <= following[0] && prev[1] == following[1]);

        // A tap just right of the next month's arrow, in its widened touch area, loads the next month.
        Rect arrow = new Rect();
        activity.findViewById(R.id.next_button).getGlobalVisibleRect(arrow);
        StartUser.tapAt(prevArrow.getRootView(), arrow.right + 10, arrow.exactCenterY());
        ServerStandIn.runUntil(() -> servers.requests().size() != before);

        StubServer.Request request = servers.requests().get(before);
        assertEquals("/GET_MONTH_SCHEDULE", request.path);
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        assertEquals(new SimpleDateFormat("yyyyMM").format(next.getTime()) + "01", request.param("date"));
        assertEquals(new SimpleDateFormat("yyyy年MM月").format(next.getTime()),
                text(activity.getWindow().getDecorView(), R.id.title_center_text));
        assertEquals(View.GONE, activity.findViewById(R.id.next_button).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.prev_button).getVisibility());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aClassWithoutASignStateIsListed() throws Exception {
        servers.answer("GET_MONTH_SCHEDULE", "{\"code\":\"1\","
                + "\"studentScheduleList\":[{\"classDate\":\"2026-12-05\",\"className\":\"Audit\","
                + "\"teacherName\":\"Wang\",\"beginTime\":\"14:00\",\"endTime\":\"16:00\"}],"
                + "\"teacherScheduleList\":[]}");

        FaceScheduleActivity<?> activity = Robolectric.buildActivity(FaceScheduleActivity.class).setup().get();
        awaitOutcome(activity);
        RecyclerView list = activity.findViewById(R.id.schedule_recycler_view);
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(new FrameLayout(activity), 0);
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals("Audit", text(row.itemView, R.id.tv_class_name));
    }
}
