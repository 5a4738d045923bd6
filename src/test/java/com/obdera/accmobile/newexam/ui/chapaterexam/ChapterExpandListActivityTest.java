package com.obdera.accmobile.newexam.ui.chapaterexam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.exam.db.ChapterPointStore;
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
 * Job 40: practising by chapter starts from the subject's chapter list, asked for under the chapter
 * practice code, shown with each chapter's point count and kept for the next opening.
 */
@RunWith(RobolectricTestRunner.class)
public class ChapterExpandListActivityTest {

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
    public void theSubjectsChaptersAreListedAndKept() throws Exception {
        Files.write(new File(data.getRoot(), "CREATE_GET_MODULEINIT").toPath(), ("{\"courseID\":\"301\","
                + "\"getChapterList\":["
                + "{\"chapterID\":\"11\",\"chapterName\":\"General provisions\",\"pointCount\":\"6\"},"
                + "{\"chapterID\":\"12\",\"chapterName\":\"Accounting elements\",\"pointCount\":\"9\"}]}")
                .getBytes(StandardCharsets.UTF_8));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChapterExpandListActivity.class)
                .putExtra("eduSubjectID", "55").putExtra("title", "章节练习");

        ChapterExpandListActivity<?> activity = Robolectric.buildActivity(ChapterExpandListActivity.class, intent)
                .setup().get();
        long deadline = System.currentTimeMillis() + 10000;
        while (activity.adapter == null && System.currentTimeMillis() < deadline) {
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
        assertEquals("55", request.param("eduSubjectID"));
        assertEquals("A10001", request.param("bizCode"));
        assertNotNull("no list", activity.adapter);
        assertEquals(2, activity.adapter.getGroupCount());
        View row = activity.adapter.getGroupView(1, false, null, activity.listView);
        assertEquals("Accounting elements", ((TextView) row.findViewById(R.id.chapterName)).getText().toString());
        assertEquals("9", ((TextView) row.findViewById(R.id.pointCount)).getText().toString());
        assertEquals(2, ChapterPointStore.getChapters(SessionFacade.getOrgName(), "55").size());
    }
}
