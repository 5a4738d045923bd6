package com.obdera.accmobile.school.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * The teacher's attendance of a class shows the signed and unsigned counts and the
 * students; a search by student number keeps the matching students, and one without a match says
 * so.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceAttendanceActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    private FaceAttendanceActivity<?> activity;

    @Before
    public void open() throws Exception {
        servers.answer("GET_SIGN_RESULT", "{\"code\":\"1\","
                + "\"className\":\"Evening class\",\"teacherName\":\"Li\",\"weekName\":\"Monday\","
                + "\"beginTime\":\"2026-12-14 18:30:00\",\"endTime\":\"2026-12-14 20:30:00\","
                + "\"allCount\":\"3\",\"signedInCount\":\"1\",\"notSignedInCount\":\"2\",\"studentList\":["
                + "{\"name\":\"王五\",\"userName\":\"260103\",\"signInStatus\":\"2\"},"
                + "{\"name\":\"张三\",\"userName\":\"260101\",\"signInStatus\":\"1\"},"
                + "{\"name\":\"李四\",\"userName\":\"260202\",\"signInStatus\":\"2\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaceAttendanceActivity.class)
                .putExtra("classID", "c77");
        activity = Robolectric.buildActivity(FaceAttendanceActivity.class, intent).setup().get();
        ServerStandIn.runUntil(() -> activity.adapter != null);
    }

    @Test
    public void theClassesCountsAndStudentsAreShown() throws Exception {
        StubServer.Request request = servers.request("/GET_SIGN_RESULT");
        assertNotNull(servers.requests().toString(), request);
        assertEquals("c77", request.param("classID"));
        assertEquals("2026-12-14 Monday", text(R.id.diarise_time_date_tv));
        assertEquals("18:30-20:30 Li Evening class", text(R.id.diarise_time_time_tv));
        assertEquals("已签到：1人", text(R.id.tv_sign_in));
        assertEquals("未签到：2人", text(R.id.tv_not_sign_in));
        assertTrue(text(R.id.diarise_time_name_tv), text(R.id.diarise_time_name_tv).endsWith("总人数：3人"));
        assertEquals(3, activity.adapter.getItemCount());
    }

    @Test
    public void aSearchByStudentNumberKeepsTheMatchesAndOneWithoutSaysSo() throws Exception {
        activity.searchEdit.setText("2601");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, activity.adapter.getItemCount());
        assertEquals(2, activity.filteredStudents.size());
        assertTrue(activity.filteredStudents.get(0).getUserName().startsWith("<font color='#ff9a49'>2601</font>"));

        activity.searchEdit.setText("9999");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, activity.filteredStudents.size());
        View error = activity.emptyStateHelper.getErrorView().get_view();
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(activity.getString(R.string.error_no_search_result),
                ((TextView) error.findViewById(R.id.tv_fail_message)).getText().toString());

        // Enter on an empty search asks for what to search.
        activity.searchEdit.setText("");
        activity.searchEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
