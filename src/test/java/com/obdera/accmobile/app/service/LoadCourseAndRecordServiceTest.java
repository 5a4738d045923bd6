package com.obdera.accmobile.app.service;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.newplayer.video.CourseWareActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ServerStandIn;

/**
 * The loading service stops itself once everything it loads has come in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadCourseAndRecordServiceTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Test
    public void theServiceStopsOnceAllIsLoaded() throws Exception {
        // Signed out, only the course list is loaded.
        AppPreferences.getInstance().setLogin(false);
        servers.answer("GET_TOKEN_API", "{\"code\":\"1\",\"paramValue\":\""
                + CourseWareActivityTest.encode("{\"token\":\"t29\",\"longtime\":\"3600\",\"timeout\":\"0\"}") + "\"}");
        servers.answer("DAY_TEST_MAJOR_LIST", "{\"code\":1,\"coursesMsg\":[{\"courseEduID\":12,"
                + "\"courseEduName\":\"Junior accountant\",\"majorSeqence\":1,\"subjectList\":[]}]}");

        LoadCourseAndRecordService service = Robolectric.buildService(LoadCourseAndRecordService.class).create().get();
        ServerStandIn.runUntil(() -> service.majorDone);

        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
