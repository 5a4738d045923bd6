package com.obdera.accmobile.newexam.ui.fullexam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.widget.StatusView;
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
 * Job 42: the high-frequency points screen asks for the subject's chapters and lists them with their
 * point counts; a failed request offers a retry, an answer without chapters does not.
 */
@RunWith(RobolectricTestRunner.class)
public class HighFrequencyActivityTest {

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
    public void theSubjectsChaptersAreListedWithTheirPointCounts() throws Exception {
        Files.write(new File(data.getRoot(), "GET_HIGHFREQUENCY_CHAPTER").toPath(), ("{\"courseID\":\"301\",\"list\":["
                + "{\"chapterID\":\"11\",\"chapterName\":\"Assets\",\"pointCount\":\"4\"},"
                + "{\"chapterID\":\"12\",\"chapterName\":\"Liabilities\",\"pointCount\":\"7\"}]}")
                .getBytes(StandardCharsets.UTF_8));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HighFrequencyActivity.class)
                .putExtra("eduSubjectID", "55");

        HighFrequencyActivity<?> activity = Robolectric.buildActivity(HighFrequencyActivity.class, intent).setup().get();
        long deadline = System.currentTimeMillis() + 10000;
        while (activity.adapter == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        StubServer.Request request = null;
        for (StubServer.Request received : server.getRequests()) {
            if (received.path.equals("/GET_HIGHFREQUENCY_CHAPTER")) {
                request = received;
            }
        }
        assertNotNull(server.getRequests().toString(), request);
        assertEquals("55", request.param("eduSubjectID"));
        assertNotNull(activity.adapter);
        assertEquals("301", activity.courseID);
        assertEquals(2, activity.adapter.getGroupCount());
        View row = activity.adapter.getGroupView(1, false, null, activity.expandListView);
        assertEquals("Liabilities", ((TextView) row.findViewById(R.id.chapter_name_view)).getText().toString());
        assertEquals("7", ((TextView) row.findViewById(R.id.points_count_view)).getText().toString());
    }

    @Test
    public void aFailedRequestOffersARetry() throws Exception {
        HighFrequencyActivity<?> activity = open();

        assertNull(activity.adapter);
        StatusView status = (StatusView) activity.statusView;
        assertTrue(status.get_view().isShown());
        assertEquals(activity.getString(R.string.dl_request_error_message), status.getMessageView().getText().toString());
        assertEquals(View.VISIBLE, status.get_view().findViewById(R.id.btn_retry).getVisibility());
    }

    @Test
    public void anAnswerWithoutChaptersOffersNoRetry() throws Exception {
        Files.write(new File(data.getRoot(), "GET_HIGHFREQUENCY_CHAPTER").toPath(),
                "{\"courseID\":\"301\",\"list\":[]}".getBytes(StandardCharsets.UTF_8));
        HighFrequencyActivity<?> activity = open();

        assertNull(activity.adapter);
        StatusView status = (StatusView) activity.statusView;
        assertTrue(status.get_view().isShown());
        assertEquals(activity.getString(R.string.dl_request_error_message), status.getMessageView().getText().toString());
        assertNotEquals(View.VISIBLE, status.get_view().findViewById(R.id.btn_retry).getVisibility());
    }

    private HighFrequencyActivity<?> open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HighFrequencyActivity.class)
                .putExtra("eduSubjectID", "55");
        HighFrequencyActivity<?> activity = Robolectric.buildActivity(HighFrequencyActivity.class, intent).setup().get();
        long deadline = System.currentTimeMillis() + 10000;
        while (!activity.statusView.get_view().isShown() && activity.adapter == null
                && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return activity;
    }
}
