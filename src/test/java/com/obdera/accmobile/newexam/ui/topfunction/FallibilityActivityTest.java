package com.obdera.accmobile.newexam.ui.topfunction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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
 * Job 42: the error-prone points screen asks for the subject's error-prone questions and shows how
 * many there are, how many users miss them and their chapters, under its own title bar.
 */
@RunWith(RobolectricTestRunner.class)
public class FallibilityActivityTest {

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
    public void theErrorProneChaptersAreShown() throws Exception {
        Files.write(new File(data.getRoot(), "GET_EACH_FUNCTION").toPath(), ("{\"code\":1,\"bizCode\":\"O10003\","
                + "\"courseID\":\"301\",\"easyErrorTopTotal\":\"12\",\"easyErrorTopKill\":\"68%\",\"list\":["
                + "{\"chapterID\":11,\"chapterName\":\"Assets\",\"cpcount\":7},"
                + "{\"chapterID\":12,\"chapterName\":\"Liabilities\",\"cpcount\":5}]}").getBytes(StandardCharsets.UTF_8));
        // As the question bank's function grid opens it (FunctionClickHelper, O10003).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FallibilityActivity.class)
                .putExtra("eduSubjectID", "55").putExtra("titleName", "易错题");

        FallibilityActivity<?> activity = Robolectric.buildActivity(FallibilityActivity.class, intent).setup().get();
        long deadline = System.currentTimeMillis() + 10000;
        while (activity.wrongItems == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        StubServer.Request request = null;
        for (StubServer.Request received : server.getRequests()) {
            if (received.path.equals("/GET_EACH_FUNCTION")) {
                request = received;
            }
        }
        assertNotNull(server.getRequests().toString(), request);
        assertEquals("O10003", request.param("bizCode"));
        assertEquals("55", request.param("eduSubjectID"));
        assertEquals("12", activity.countView.getText().toString());
        assertEquals("68%", activity.percentView.getText().toString());
        assertEquals(2, activity.adapter.getItemCount());
        assertTrue("title bar hidden", activity.titleBar.get_view().isShown());
        assertFalse("still loading", activity.loadingView.get_view().isShown());
    }
}
