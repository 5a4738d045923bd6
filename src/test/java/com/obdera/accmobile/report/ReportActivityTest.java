package com.obdera.accmobile.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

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
 * Job 68: the native report screen loads its seven sections; the composite score the server gives is
 * shown, and the sections whose requests fail (404) still count as reported, so the spinner stops.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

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
    public void theScoreShowsAndFailedSectionsStillEndTheRefresh() throws Exception {
        Files.write(new File(data.getRoot(), "REPORT_COMPOSITE_SCORE").toPath(),
                "{\"code\":1,\"score\":\"86\",\"prompt\":\"Keep going\"}".getBytes(StandardCharsets.UTF_8));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class)
                .putExtra("uid", "zhangsan").putExtra("courseId", "77").putExtra("courseName", "Tax law");

        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        long deadline = System.currentTimeMillis() + 10000;
        while (activity.swipeRefreshLayout.isRefreshing() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertFalse("not all sections reported: " + Integer.toHexString(activity.refreshFlags),
                activity.swipeRefreshLayout.isRefreshing());
        assertEquals(0x7F, activity.refreshFlags);
        assertEquals("86", ((TextView) activity.findViewById(R.id.report_value)).getText().toString());
        assertEquals("Keep going", ((TextView) activity.findViewById(R.id.report_title)).getText().toString());
        boolean weekAsked = false;
        for (StubServer.Request request : server.getRequests()) {
            if (request.path.equals("/REPORT_WEEK_CLASSROOM_COURSE")) {
                weekAsked = "zhangsan".equals(request.param("uid"));
            }
        }
        assertTrue(server.getRequests().toString(), weekAsked);
    }
}
