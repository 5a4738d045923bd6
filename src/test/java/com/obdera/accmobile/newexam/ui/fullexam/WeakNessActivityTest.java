package com.obdera.accmobile.newexam.ui.fullexam;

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
 * Job 42: the weak points screen asks for the subject's weak points and lists them.
 */
@RunWith(RobolectricTestRunner.class)
public class WeakNessActivityTest {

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
    public void theSubjectsWeakPointsAreListed() throws Exception {
        Files.write(new File(data.getRoot(), "GET_WEAK_POINTS").toPath(), ("{\"code\":\"1\",\"courseID\":\"301\","
                + "\"getWeakPoints\":[{\"pointID\":\"1101\",\"pointName\":\"Going concern\"},"
                + "{\"pointID\":\"1102\",\"pointName\":\"Accrual basis\"}]}").getBytes(StandardCharsets.UTF_8));
        // As the question bank opens it (ExamTypeLauncherImpl).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeakNessActivity.class)
                .putExtra("eduSubjectID", "55");

        WeakNessActivity<?> activity = Robolectric.buildActivity(WeakNessActivity.class, intent).setup().get();
        long deadline = System.currentTimeMillis() + 10000;
        while (activity.subTitle == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        StubServer.Request request = null;
        for (StubServer.Request received : server.getRequests()) {
            if (received.path.equals("/GET_WEAK_POINTS")) {
                request = received;
            }
        }
        assertNotNull(server.getRequests().toString(), request);
        assertEquals("55", request.param("eduSubjectID"));
        assertEquals(2, activity.weakPointAdapter.getItemCount());
    }
}
