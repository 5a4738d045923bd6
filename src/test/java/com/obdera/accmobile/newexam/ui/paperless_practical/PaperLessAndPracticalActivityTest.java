package com.obdera.accmobile.newexam.ui.paperless_practical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.content.Intent;
import android.os.Looper;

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
 * Job 41: the computer-based (paperless) exam asks for the subject's exam page under the paperless
 * code and opens it in the web view.
 */
@RunWith(RobolectricTestRunner.class)
public class PaperLessAndPracticalActivityTest {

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

    @Test
    public void theSubjectsExamPageIsOpened() throws Exception {
        String page = server.getBaseUrl() + "/exam/paperless.html";
        Files.write(new File(data.getRoot(), "CREATE_GET_MODULEINIT").toPath(),
                ("{\"code\":\"1\",\"url\":\"" + page + "\"}").getBytes(StandardCharsets.UTF_8));
        // As the question bank opens it (ExamTypeLauncherImpl, A10008).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaperLessAndPracticalActivity.class)
                .putExtra("from", "A10008").putExtra("eduSubjectID", "55");

        PaperLessAndPracticalActivity activity = Robolectric.buildActivity(PaperLessAndPracticalActivity.class, intent)
                .setup().get();
        long deadline = System.currentTimeMillis() + 10000;
        while (activity.webView.getUrl() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        StubServer.Request request = null;
        for (StubServer.Request received : server.getRequests()) {
            if (received.path.equals("/CREATE_GET_MODULEINIT")) {
                request = received;
            }
        }
        assertNotNull(server.getRequests().toString(), request);
        assertEquals("A10008", request.param("bizCode"));
        assertEquals("55", request.param("eduSubjectID"));
        assertEquals(page, activity.webView.getUrl());
    }
}
