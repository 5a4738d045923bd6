package com.obdera.accmobile.faq.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.obdera.accmobile.R;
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
 * Job 49: the FAQ board's course screen asks the server for the boards of the subject it was opened for
 * and lists them by name.
 */
@RunWith(RobolectricTestRunner.class)
public class FaqCourseActivityTest {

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
    public void theSubjectsBoardsFromTheServerAreListedByName() throws Exception {
        Files.write(new File(data.getRoot(), "FAQ_BORAD").toPath(), ("{\"code\":1,\"result\":["
                + "{\"boardID\":\"31\",\"boardName\":\"Financial accounting\",\"answerHours\":\"24\",\"faqCnt\":\"8\"},"
                + "{\"boardID\":\"32\",\"boardName\":\"Tax law\",\"answerHours\":\"48\",\"faqCnt\":\"3\"}]}")
                .getBytes(StandardCharsets.UTF_8));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaqCourseActivity.class)
                .putExtra("subjectID", "12");

        FaqCourseActivity<?> activity = Robolectric.buildActivity(FaqCourseActivity.class, intent).setup().get();
        long deadline = System.currentTimeMillis() + 10000;
        while (activity.listView.getVisibility() != View.VISIBLE && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        // The application also asks for its hot-fix patch; the screen's own request is the board one.
        StubServer.Request request = null;
        for (StubServer.Request received : server.getRequests()) {
            if (received.path.equals("/FAQ_BORAD")) {
                assertNull("asked twice", request);
                request = received;
            }
        }
        assertNotNull(server.getRequests().toString(), request);
        assertEquals("12", request.param("subjectID"));
        assertNotNull(request.param("pkey"));
        assertEquals(View.VISIBLE, activity.listView.getVisibility());
        ListAdapter adapter = activity.listView.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        assertEquals(2, adapter.getCount());
        View row = adapter.getView(1, null, activity.listView);
        assertEquals("Tax law", ((TextView) row.findViewById(R.id.tv_normal_arrow_title)).getText().toString());
    }
}
