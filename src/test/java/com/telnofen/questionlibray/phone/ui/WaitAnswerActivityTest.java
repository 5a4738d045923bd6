package com.telnofen.questionlibray.phone.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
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
 * Job 50: the waiting questions screen asks the Q&A server for its topics and opens one tab for each, after
 * an "all" tab; when the request fails it shows the error view.
 */
@RunWith(RobolectricTestRunner.class)
public class WaitAnswerActivityTest {

    private static final String TOPICS = "school/taxFaq/topic/getTopicList";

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

    private WaitAnswerActivity openAndWait() throws InterruptedException {
        WaitAnswerActivity activity = Robolectric.buildActivity(WaitAnswerActivity.class).setup().get();
        long deadline = System.currentTimeMillis() + 10000;
        while (activity.viewPager.getAdapter() == null && activity.errorView.get_view().getVisibility() != View.VISIBLE
                && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return activity;
    }

    private StubServer.Request topicRequest() {
        for (StubServer.Request received : server.getRequests()) {
            if (received.path.equals("/" + TOPICS)) {
                return received;
            }
        }
        return null;
    }

    @Test
    public void theTopicsFromTheServerBecomeTabsAfterAll() throws Exception {
        File answer = new File(data.getRoot(), TOPICS);
        answer.getParentFile().mkdirs();
        Files.write(answer.toPath(), ("{\"code\":\"1\",\"topicList\":["
                + "{\"topicID\":\"41\",\"topicName\":\"VAT\"},{\"topicID\":\"42\",\"topicName\":\"Payroll\"}]}")
                .getBytes(StandardCharsets.UTF_8));

        WaitAnswerActivity activity = openAndWait();

        StubServer.Request request = topicRequest();
        assertNotNull(server.getRequests().toString(), request);
        assertEquals("200", request.param("endNum"));
        assertNotNull(request.param("pkey"));
        assertEquals("待回答", activity.titleBar.getTitle_text().getText().toString());
        assertEquals(3, activity.tabLayout.getTabCount());
        assertEquals("全部", activity.tabLayout.getTabAt(0).getText().toString());
        assertEquals("VAT", activity.tabLayout.getTabAt(1).getText().toString());
        assertEquals("Payroll", activity.tabLayout.getTabAt(2).getText().toString());
    }

    @Test
    public void aFailedTopicRequestShowsTheErrorView() throws Exception {
        WaitAnswerActivity activity = openAndWait();

        assertNotNull(server.getRequests().toString(), topicRequest());
        assertEquals(View.VISIBLE, activity.errorView.get_view().getVisibility());
        assertEquals(null, activity.viewPager.getAdapter());
    }
}
