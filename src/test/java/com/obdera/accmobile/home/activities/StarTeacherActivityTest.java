package com.obdera.accmobile.home.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.obdera.accmobile.R;
import com.obdera.framework.util.ConfigManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.StubServer;

/**
 * Job 12: the famous-teacher screen asks the server for the first page of teachers and shows
 * them in its grid by name; a failed request shows the error view.
 */
@RunWith(RobolectricTestRunner.class)
public class StarTeacherActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        server = new StubServer(data.getRoot()).start();
        ConfigManager.getInstance().setServerBase(server.getBaseUrl());
    }

    @After
    public void stopServer() {
        ConfigManager.getInstance().setServerBase(null);
        server.stop();
    }

    @Test
    public void theTeachersFromTheServerAreShownByName() throws Exception {
        Files.write(new File(data.getRoot(), "GET_START_TEACHER").toPath(), ("{\"code\":1,\"teacherList\":["
                + "{\"TeacherID\":\"7\",\"TeacherName\":\"Wang Li\"},"
                + "{\"TeacherID\":\"8\",\"TeacherName\":\"Zhao Min\"}]}").getBytes(StandardCharsets.UTF_8));

        StarTeacherActivity activity = Robolectric.buildActivity(StarTeacherActivity.class).setup().get();
        long deadline = System.currentTimeMillis() + 10000;
        while (activity.recyclerView.getAdapter() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        StubServer.Request request = null;
        for (StubServer.Request received : server.getRequests()) {
            if (received.path.equals("/GET_START_TEACHER")) {
                request = received;
            }
        }
        assertNotNull(server.getRequests().toString(), request);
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
        long deadline = System.currentTimeMillis() + 10000;
        while (activity.errorView.get_view().getVisibility() != View.VISIBLE && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals(View.VISIBLE, activity.errorView.get_view().getVisibility());
        assertEquals(0, activity.teacherList.size());
    }
}
