package com.telnofen.questionlibray.faqcontent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.content.Intent;
import android.os.Looper;

import com.obdera.framework.util.ConfigManager;
import com.telnofen.questionlibray.common.account.UserSession;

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
 * Job 51, reporting a question: the report of the question the screen was opened for is posted with its text,
 * and the screen closes when the server takes it.
 */
@RunWith(RobolectricTestRunner.class)
public class FaqJubaoActivityTest {

    private static final String PUT_REPORT = "school/taxFaq/aboutAnswer/putReport";

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        server = new StubServer(data.getRoot()).start();
        ConfigManager.getInstance().setServerBase(server.getBaseUrl());
        UserSession.uid = "77";
    }

    @After
    public void stopServer() {
        UserSession.uid = null;
        ConfigManager.getInstance().setServerBase(null);
        server.stop();
    }

    @Test
    public void theReportOfTheQuestionIsPostedAndTheScreenCloses() throws Exception {
        File answer = new File(data.getRoot(), PUT_REPORT);
        answer.getParentFile().mkdirs();
        Files.write(answer.toPath(), "{\"code\":\"1\"}".getBytes(StandardCharsets.UTF_8));
        // As the question's answer list opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaqJubaoActivity.class)
                .putExtra("reportType", "1").putExtra("qusID", "501");
        FaqJubaoActivity activity = Robolectric.buildActivity(FaqJubaoActivity.class, intent).setup().get();

        activity.contentInput.setText("Advertising");
        activity.titleBar.getRight_button().performClick();
        long deadline = System.currentTimeMillis() + 10000;
        while (!activity.isFinishing() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        StubServer.Request request = null;
        for (StubServer.Request received : server.getRequests()) {
            if (received.path.equals("/" + PUT_REPORT)) {
                request = received;
            }
        }
        assertNotNull(server.getRequests().toString(), request);
        assertEquals("501", request.param("id"));
        assertEquals("1", request.param("reportType"));
        assertEquals("Advertising", request.param("reportContent"));
        assertEquals("77", request.param("uid"));
        assertTrue(activity.isFinishing());
    }
}
