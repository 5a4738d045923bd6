package com.obdera.accmobile.coursefree.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.course.studyview.CourseNavigator;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * A subject the user has not bought opens its free (audition) classes, listed from the
 * servers.server().
 */
@RunWith(RobolectricTestRunner.class)
public class CourseFreeSubjectActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Before
    public void startServer() throws Exception {
        AppPreferences.getInstance().setUusid("88123");
        AppPreferences.getInstance().setLogin(true);
    }

    @Test
    public void theSubjectsFreeClassesAreListed() throws Exception {
        servers.answer("GET_FREE_CLASS", "{\"code\":1,\"courseList\":["
                + "{\"courseid\":\"c5\",\"eduSubjectID\":\"71\",\"description\":\"Tax law basics\"},"
                + "{\"courseid\":\"c6\",\"eduSubjectID\":\"71\",\"description\":\"Tax law practice\"}]}");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        CourseNavigator.openCourse(home, "", "71", "", "c5");
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(CourseFreeSubjectActivity.class.getName(), intent.getComponent().getClassName());
        final CourseFreeSubjectActivity activity = Robolectric.buildActivity(CourseFreeSubjectActivity.class, intent)
                .setup().get();
        ServerStandIn.runUntil(() -> activity.courseList.size() > 0);

        StubServer.Request request = null;
        for (StubServer.Request received : servers.requests()) {
            if (received.path.equals("/GET_FREE_CLASS")) {
                request = received;
            }
        }
        assertNotNull(servers.requests().toString(), request);
        assertEquals(request.toString(), "71", request.param("subjectID"));
        assertEquals(2, activity.courseList.size());
        assertEquals("Tax law basics", activity.courseList.get(0).getCourseFree().getDescription());
        assertEquals(2, activity.courseAdapter.getItemCount());
    }
}
