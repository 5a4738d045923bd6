package com.obdera.accmobile.newexam.ui.topfunction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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
 * The error-prone points screen asks for the subject's error-prone questions and shows how
 * many there are, how many users miss them and their chapters, under its own title bar.
 */
@RunWith(RobolectricTestRunner.class)
public class FallibilityActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Test
    public void theErrorProneChaptersAreShown() throws Exception {
        servers.answer("GET_EACH_FUNCTION", "{\"code\":1,\"bizCode\":\"O10003\","
                + "\"courseID\":\"301\",\"easyErrorTopTotal\":\"12\",\"easyErrorTopKill\":\"68%\",\"list\":["
                + "{\"chapterID\":11,\"chapterName\":\"Assets\",\"cpcount\":7},"
                + "{\"chapterID\":12,\"chapterName\":\"Liabilities\",\"cpcount\":5}]}");
        // As the question bank's function grid opens it (FunctionClickHelper, O10003).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FallibilityActivity.class)
                .putExtra("eduSubjectID", "55").putExtra("titleName", "易错题");

        FallibilityActivity<?> activity = Robolectric.buildActivity(FallibilityActivity.class, intent).setup().get();
        ServerStandIn.runUntil(() -> activity.wrongItems != null);

        StubServer.Request request = null;
        for (StubServer.Request received : servers.requests()) {
            if (received.path.equals("/GET_EACH_FUNCTION")) {
                request = received;
            }
        }
        assertNotNull(servers.requests().toString(), request);
        assertEquals("O10003", request.param("bizCode"));
        assertEquals("55", request.param("eduSubjectID"));
        assertEquals("12", activity.countView.getText().toString());
        assertEquals("68%", activity.percentView.getText().toString());
        assertEquals(2, activity.adapter.getItemCount());
        assertTrue("title bar hidden", activity.titleBar.get_view().isShown());
        assertFalse("still loading", activity.loadingView.get_view().isShown());
    }
}
