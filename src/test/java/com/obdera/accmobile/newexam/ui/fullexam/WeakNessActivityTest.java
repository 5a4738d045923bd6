package com.obdera.accmobile.newexam.ui.fullexam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * The weak points screen asks for the subject's weak points and lists them.
 */
@RunWith(RobolectricTestRunner.class)
public class WeakNessActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Test
    public void theSubjectsWeakPointsAreListed() throws Exception {
        servers.answer("GET_WEAK_POINTS", "{\"code\":\"1\",\"courseID\":\"301\","
                + "\"getWeakPoints\":[{\"pointID\":\"1101\",\"pointName\":\"Going concern\"},"
                + "{\"pointID\":\"1102\",\"pointName\":\"Accrual basis\"}]}");
        // As the question bank opens it (ExamTypeLauncherImpl).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeakNessActivity.class)
                .putExtra("eduSubjectID", "55");

        WeakNessActivity<?> activity = Robolectric.buildActivity(WeakNessActivity.class, intent).setup().get();
        ServerStandIn.runUntil(() -> activity.subTitle != null);

        StubServer.Request request = servers.request("/GET_WEAK_POINTS");
        assertNotNull(servers.requests().toString(), request);
        assertEquals("55", request.param("eduSubjectID"));
        assertEquals(2, activity.weakPointAdapter.getItemCount());
    }
}
