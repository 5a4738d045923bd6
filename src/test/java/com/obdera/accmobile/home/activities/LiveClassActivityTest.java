package com.obdera.accmobile.home.activities;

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
 * Job 35: a course's live-class list (opened from the Live tab's course menu) asks the server for the
 * first page of that course's live classes and lists them.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveClassActivityTest {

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
    public void theCoursesFirstPageOfLiveClassesIsListed() throws Exception {
        Files.write(new File(data.getRoot(), "GETLIVECLASSLIST").toPath(), ("{\"code\":1,\"result\":["
                + "{\"id\":21,\"courseName\":\"VAT in practice\",\"starttime\":\"2026-12-22 19:00:00\",\"playFlag\":2},"
                + "{\"id\":22,\"courseName\":\"Payroll tax\",\"starttime\":\"2026-12-23 19:00:00\",\"playFlag\":3}]}")
                .getBytes(StandardCharsets.UTF_8));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveClassActivity.class)
                .putExtra("courseName", "Tax").putExtra("courseEduID", "77");

        LiveClassActivity activity = Robolectric.buildActivity(LiveClassActivity.class, intent).setup().get();
        long deadline = System.currentTimeMillis() + 10000;
        while (activity.webCastList.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        StubServer.Request request = null;
        for (StubServer.Request received : server.getRequests()) {
            if (received.path.equals("/GETLIVECLASSLIST")) {
                request = received;
            }
        }
        assertNotNull(server.getRequests().toString(), request);
        assertEquals("77", request.param("tutorshipId"));
        assertEquals("1", request.param("startIndex"));
        assertEquals("10", request.param("endIndex"));
        assertEquals("Tax", activity.titleBar.getTitle_text().getText().toString());
        assertEquals(2, activity.adapter.getItemCount());
        assertEquals("Payroll tax", activity.webCastList.get(1).getCourseName());
    }
}
