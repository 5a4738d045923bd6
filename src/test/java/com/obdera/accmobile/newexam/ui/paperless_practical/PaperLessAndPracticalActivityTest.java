package com.obdera.accmobile.newexam.ui.paperless_practical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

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
 * The computer-based (paperless) exam asks for the subject's exam page under the paperless
 * code and opens it in the web view.
 */
@RunWith(RobolectricTestRunner.class)
public class PaperLessAndPracticalActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Test
    public void theSubjectsExamPageIsOpened() throws Exception {
        String page = servers.baseUrl() + "/exam/paperless.html";
        servers.answer("CREATE_GET_MODULEINIT", "{\"code\":\"1\",\"url\":\"" + page + "\"}");
        // As the question bank opens it (ExamTypeLauncherImpl, A10008).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaperLessAndPracticalActivity.class)
                .putExtra("from", "A10008").putExtra("eduSubjectID", "55");

        PaperLessAndPracticalActivity activity = Robolectric.buildActivity(PaperLessAndPracticalActivity.class, intent)
                .setup().get();
        ServerStandIn.runUntil(() -> activity.webView.getUrl() != null);

        StubServer.Request request = servers.request("/CREATE_GET_MODULEINIT");
        assertNotNull(servers.requests().toString(), request);
        assertEquals("A10008", request.param("bizCode"));
        assertEquals("55", request.param("eduSubjectID"));
        assertEquals(page, activity.webView.getUrl());
    }

    @Test
    public void aRetryAfterAFailedRequestOpensThePage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaperLessAndPracticalActivity.class)
                .putExtra("from", "A10008").putExtra("eduSubjectID", "55");
        PaperLessAndPracticalActivity activity = Robolectric.buildActivity(PaperLessAndPracticalActivity.class, intent)
                .setup().get();
        ServerStandIn.runUntil(() -> activity.loadingIndicator.get_view().isShown());
        assertTrue(activity.loadingIndicator.get_view().isShown());

        String page = servers.baseUrl() + "/exam/paperless.html";
        servers.answer("CREATE_GET_MODULEINIT", "{\"code\":\"1\",\"url\":\"" + page + "\"}");
        activity.loadingIndicator.get_view().findViewById(R.id.btn_retry).performClick();
        ServerStandIn.runUntil(() -> activity.webView.getUrl() != null);

        assertEquals(page, activity.webView.getUrl());
        assertFalse(activity.loadingIndicator.get_view().isShown());
    }
}
