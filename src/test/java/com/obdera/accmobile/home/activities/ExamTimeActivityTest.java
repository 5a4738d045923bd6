package com.obdera.accmobile.home.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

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
 * Job 11: the exam-dates screen asks the server for the countdown page of the exam it was opened
 * for and shows that page; without a page it shows its error view.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamTimeActivityTest {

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

    /** Opens the screen as the home feed's exam-date entry does and waits until the answer is handled. */
    private ExamTimeActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamTimeActivity.class)
                .putExtra("majorID", "12").putExtra("majorName", "Intermediate accountant");
        ExamTimeActivity activity = Robolectric.buildActivity(ExamTimeActivity.class, intent).setup().get();
        long deadline = System.currentTimeMillis() + 10000;
        while (activity.progressBar.getVisibility() == View.VISIBLE && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return activity;
    }

    @Test
    public void theExamsCountdownPageIsShown() throws Exception {
        Files.write(new File(data.getRoot(), "GET_COUNTDOWNMESSAGE_INFO").toPath(),
                "{\"code\":\"1\",\"countDownLink\":\"http://countdown.example/12.html\"}".getBytes(StandardCharsets.UTF_8));

        ExamTimeActivity activity = open();

        StubServer.Request request = null;
        for (StubServer.Request received : server.getRequests()) {
            if (received.path.equals("/GET_COUNTDOWNMESSAGE_INFO")) {
                request = received;
            }
        }
        assertNotNull(server.getRequests().toString(), request);
        assertEquals("12", request.param("majorID"));
        assertEquals(View.VISIBLE, activity.webView.getVisibility());
        assertEquals("http://countdown.example/12.html", shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void aFailedRequestShowsTheErrorView() throws Exception {
        ExamTimeActivity activity = open();

        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(View.GONE, activity.webView.getVisibility());
        assertEquals(View.VISIBLE, activity.errorView.get_view().getVisibility());
    }
}
