package com.telnofen.questionlibray.faqcontent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.telnofen.questionlibray.common.account.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * Job 51, reporting a question: the report of the question the screen was opened for is posted with its text,
 * and the screen closes when the server takes it.
 */
@RunWith(RobolectricTestRunner.class)
public class FaqJubaoActivityTest {

    private static final String PUT_REPORT = "school/taxFaq/aboutAnswer/putReport";

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Before
    public void signIn() {
        UserSession.uid = "77";
    }

    @After
    public void signOut() {
        UserSession.uid = null;
    }

    @Test
    public void theReportOfTheQuestionIsPostedAndTheScreenCloses() throws Exception {
        servers.answer(PUT_REPORT, "{\"code\":\"1\"}");
        // As the question's answer list opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaqJubaoActivity.class)
                .putExtra("reportType", "1").putExtra("qusID", "501");
        FaqJubaoActivity activity = Robolectric.buildActivity(FaqJubaoActivity.class, intent).setup().get();

        activity.contentInput.setText("Advertising");
        activity.titleBar.getRight_button().performClick();
        ServerStandIn.runUntil(() -> activity.isFinishing());

        StubServer.Request request = servers.request("/" + PUT_REPORT);
        assertNotNull(servers.requests().toString(), request);
        assertEquals("501", request.param("id"));
        assertEquals("1", request.param("reportType"));
        assertEquals("Advertising", request.param("reportContent"));
        assertEquals("77", request.param("uid"));
        assertTrue(activity.isFinishing());
    }
}
