package com.obdera.accmobile.school.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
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
 * Job 57: the face-to-face class hub asks for the user's role, then for the role's tool icons, and
 * shows the enabled ones in its grid; a failed role request shows the error view. The face sign-in
 * icon opens the teacher's only class, or the picker of several.
 */
@RunWith(RobolectricTestRunner.class)
public class SchoolActivityTest {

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

    private void write(String path, String body) throws Exception {
        Files.write(new File(data.getRoot(), path).toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    private StubServer.Request find(String path) {
        for (StubServer.Request request : server.getRequests()) {
            if (request.path.equals(path)) {
                return request;
            }
        }
        return null;
    }

    private void runUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void aTeachersRoleGetsItsIconsAndTheEnabledOnesAreShown() throws Exception {
        write("GET_USERAUTHORITY", "{\"code\":\"1\",\"roleID\":\"2\"}");
        write("GET_INDEX_ICON", "{\"code\":\"1\",\"iconList\":["
                + "{\"ID\":\"5\",\"name\":\"Timetable\",\"imgUrl\":\" http://img.example/5.png\",\"status\":\"1\"},"
                + "{\"ID\":\"7\",\"name\":\"Make-up\",\"imgUrl\":\"http://img.example/7.png\",\"status\":\"0\"},"
                + "{\"ID\":\"8\",\"name\":\"QR sign-in\",\"imgUrl\":\"http://img.example/8.png\",\"status\":\"1\"}]}");

        final SchoolActivity<?> activity = Robolectric.buildActivity(SchoolActivity.class).setup().get();
        runUntil(() -> activity.iconAdapter != null);

        StubServer.Request icons = find("/GET_INDEX_ICON");
        assertNotNull(server.getRequests().toString(), icons);
        assertEquals("2", icons.param("roleID"));
        assertNotNull(icons.param("pkey"));
        assertTrue(activity.isTeacher);
        assertTrue(SessionFacade.isPhoneBound());
        assertEquals(2, activity.iconList.size());
        assertEquals("Timetable", activity.iconList.get(0).getName());
        assertEquals("QR sign-in", activity.iconList.get(1).getName());
        assertEquals(2, activity.iconAdapter.getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.recyclerView).getVisibility());
        assertEquals(View.GONE, activity.webView.getVisibility());
    }

    @Test
    public void aFailedRoleRequestShowsTheErrorViewAndAsksForNoIcons() throws Exception {
        final SchoolActivity<?> activity = Robolectric.buildActivity(SchoolActivity.class).setup().get();
        runUntil(() -> activity.errorView.get_view().getVisibility() == View.VISIBLE);

        assertNotNull(find("/GET_USERAUTHORITY"));
        assertEquals(View.VISIBLE, activity.errorView.get_view().getVisibility());
        assertEquals(activity.getString(2131690618), ((TextView) activity.errorView.get_view()
                .findViewById(R.id.tv_fail_message)).getText().toString());
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, find("/GET_INDEX_ICON"));
        assertFalse(activity.isTeacher);
    }

    @Test
    public void theFaceSignInIconOpensTheOnlyClassOrThePickerOfSeveral() throws Exception {
        write("GET_USERAUTHORITY", "{\"code\":\"1\",\"roleID\":\"2\"}");
        write("GET_INDEX_ICON", "{\"code\":\"1\",\"iconList\":["
                + "{\"ID\":\"12\",\"name\":\"Face sign-in\",\"imgUrl\":\"http://img.example/12.png\",\"status\":\"1\"}]}");
        write("GET_CHECK_FACE_SIGIN", "{\"code\":\"1\",\"signClassIDList\":["
                + "{\"ID\":\"c1\",\"className\":\"Morning class\",\"classDate\":\"2026-12-14\"},"
                + "{\"ID\":\"c2\",\"className\":\"Evening class\",\"classDate\":\"2026-12-14\"}]}");
        final SchoolActivity<?> activity = Robolectric.buildActivity(SchoolActivity.class).setup().get();
        runUntil(() -> activity.iconAdapter != null);

        RecyclerView.Adapter icons = activity.iconAdapter;
        RecyclerView.ViewHolder icon = icons.createViewHolder(new FrameLayout(activity), 0);
        icons.bindViewHolder(icon, 0);
        icon.itemView.performClick();
        runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertNotNull(server.getRequests().toString(), find("/GET_CHECK_FACE_SIGIN"));
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertNotNull(picker);
        assertEquals(FaceCheckClassActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("12", picker.getStringExtra("action_type"));

        write("GET_CHECK_FACE_SIGIN", "{\"code\":\"1\",\"signClassIDList\":["
                + "{\"ID\":\"c1\",\"className\":\"Morning class\",\"classDate\":\"2026-12-14\"}]}");
        icon.itemView.performClick();
        runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent recognition = shadowOf(activity).getNextStartedActivity();
        assertNotNull(recognition);
        assertEquals(FaceRecognitionActivity.class.getName(), recognition.getComponent().getClassName());
    }
}
