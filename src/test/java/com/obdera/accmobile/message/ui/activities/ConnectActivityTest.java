package com.obdera.accmobile.message.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.obdera.accmobile.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * Job 54: "contact a teacher" (the class hub opens it with type 1) lists the student's teachers with
 * their role and area; a student without teachers is told they are on their way.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    private ConnectActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConnectActivity.class).putExtra("type", 1);
        final ConnectActivity activity = Robolectric.buildActivity(ConnectActivity.class, intent).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.lv_teacher);
        ServerStandIn.runUntil(() -> list.getAdapter() != null);
        return activity;
    }

    @Test
    public void theStudentsTeachersAreListed() throws Exception {
        servers.answer("GET_MY_TEACHER", "{\"code\":\"1\",\"teacherList\":[{\"teacherID\":\"t1\",\"teacherName\":\"Chen\","
                + "\"roleID\":\"1\",\"className\":\"CPA 2027\",\"parentArea\":\"Beijing市区\",\"sonArea\":\"Haidian\","
                + "\"teacherImg\":\"\"}]}");

        ConnectActivity activity = open();

        StubServer.Request request = servers.request("/GET_MY_TEACHER");
        assertNotNull(servers.requests().toString(), request);
        assertNotNull(request.param("pkey"));
        ListView list = (ListView) activity.findViewById(R.id.lv_teacher);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Beijing Haidian", activity.headerView.getText().toString());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("CPA 2027班主任", ((TextView) row.findViewById(R.id.text_teacher_name_role)).getText().toString());
    }

    @Test
    public void withoutTeachersTheStudentIsToldTheyAreComing() throws Exception {
        servers.answer("GET_MY_TEACHER", "{\"code\":\"1\",\"teacherList\":[]}");

        ConnectActivity activity = open();

        assertEquals(View.VISIBLE, activity.errorView.get_view().getVisibility());
        assertTrue(showsText(activity.errorView.get_view(), "正在来的路上~"));
    }

    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
