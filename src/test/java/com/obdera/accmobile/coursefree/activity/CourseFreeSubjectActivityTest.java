package com.obdera.accmobile.coursefree.activity;

import static com.obdera.accmobile.coursenew.activity.CourseUpgradeTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Intent;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.course.studyview.CourseNavigator;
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
 * Job 33: a subject the user has not bought opens its free (audition) classes, listed from the
 * server.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseFreeSubjectActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        server = new StubServer(data.getRoot()).start();
        ConfigManager.getInstance().setServerBase(server.getBaseUrl());
        AppPreferences.getInstance().setUusid("88123");
        AppPreferences.getInstance().setLogin(true);
    }

    @After
    public void stopServer() {
        ConfigManager.getInstance().setServerBase(null);
        server.stop();
    }

    @Test
    public void theSubjectsFreeClassesAreListed() throws Exception {
        Files.write(new File(data.getRoot(), "GET_FREE_CLASS").toPath(), ("{\"code\":1,\"courseList\":["
                + "{\"courseid\":\"c5\",\"eduSubjectID\":\"71\",\"description\":\"Tax law basics\"},"
                + "{\"courseid\":\"c6\",\"eduSubjectID\":\"71\",\"description\":\"Tax law practice\"}]}")
                .getBytes(StandardCharsets.UTF_8));
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        CourseNavigator.openCourse(home, "", "71", "", "c5");
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(CourseFreeSubjectActivity.class.getName(), intent.getComponent().getClassName());
        final CourseFreeSubjectActivity activity = Robolectric.buildActivity(CourseFreeSubjectActivity.class, intent)
                .setup().get();
        waitFor(() -> activity.courseList.size() > 0);

        StubServer.Request request = null;
        for (StubServer.Request received : server.getRequests()) {
            if (received.path.equals("/GET_FREE_CLASS")) {
                request = received;
            }
        }
        assertNotNull(server.getRequests().toString(), request);
        assertEquals(request.toString(), "71", request.param("subjectID"));
        assertEquals(2, activity.courseList.size());
        assertEquals("Tax law basics", activity.courseList.get(0).getCourseFree().getDescription());
        assertEquals(2, activity.courseAdapter.getItemCount());
    }
}
