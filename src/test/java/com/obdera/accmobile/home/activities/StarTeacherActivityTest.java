package com.obdera.accmobile.home.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.obdera.accmobile.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * The famous-teacher screen asks the server for the first page of teachers and shows
 * them in its grid by name; a failed request shows the error view.
 */
@RunWith(RobolectricTestRunner.class)
public class StarTeacherActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Test
    public void theTeachersFromTheServerAreShownByName() throws Exception {
        servers.answer("GET_START_TEACHER", "{\"code\":1,\"teacherList\":["
                + "{\"TeacherID\":\"7\",\"TeacherName\":\"Wang Li\"},"
                + "{\"TeacherID\":\"8\",\"TeacherName\":\"Zhao Min\"}]}");

        StarTeacherActivity activity = Robolectric.buildActivity(StarTeacherActivity.class).setup().get();
        ServerStandIn.runUntil(() -> activity.recyclerView.getAdapter() != null);

        StubServer.Request request = null;
        for (StubServer.Request received : servers.requests()) {
            if (received.path.equals("/GET_START_TEACHER")) {
                request = received;
            }
        }
        assertNotNull(servers.requests().toString(), request);
        assertEquals("1", request.param("startIndex"));
        assertEquals("16", request.param("endIndex"));
        assertNotNull(activity.recyclerView.getAdapter());
        assertEquals(2, activity.teacherList.size());
        RecyclerView list = activity.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.teacher_name);
            if (name != null) {
                names.append(name.getText()).append(';');
            }
        }
        assertEquals("Wang Li;Zhao Min;", names.toString());
    }

    @Test
    public void aFailedRequestShowsTheErrorView() throws Exception {
        StarTeacherActivity activity = Robolectric.buildActivity(StarTeacherActivity.class).setup().get();
        ServerStandIn.runUntil(() -> activity.errorView.get_view().getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, activity.errorView.get_view().getVisibility());
        assertEquals(0, activity.teacherList.size());
    }
}
