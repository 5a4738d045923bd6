package com.obdera.accmobile.newexam.ui.fullexam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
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
 * Job 41: the past-year papers screen asks for the subject's papers under the past-paper code and
 * lists them with their year and difficulty.
 */
@RunWith(RobolectricTestRunner.class)
public class OverYearPaperActivityTest {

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
    public void theSubjectsPastPapersAreListed() throws Exception {
        Files.write(new File(data.getRoot(), "CREATE_GET_MODULEINIT").toPath(), ("{\"code\":\"1\",\"msg\":\"\","
                + "\"paperList\":[{\"paperViewID\":\"801\",\"paperViewName\":\"2024 exam\",\"paperYear\":\"2024\","
                + "\"paperDifficult\":\"3\"},{\"paperViewID\":\"802\",\"paperViewName\":\"2023 exam\","
                + "\"paperYear\":\"2023\",\"paperDifficult\":\"4\"}]}").getBytes(StandardCharsets.UTF_8));
        // As the question bank opens it (OverYearPaperActivity.start).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OverYearPaperActivity.class)
                .putExtra("title", "历年真题").putExtra("eduSubjectID", "55");

        OverYearPaperActivity<?> activity = Robolectric.buildActivity(OverYearPaperActivity.class, intent).setup().get();
        long deadline = System.currentTimeMillis() + 10000;
        while (activity.overYearList == null && System.currentTimeMillis() < deadline) {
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
        assertEquals("A10010", request.param("bizCode"));
        assertEquals(2, activity.adapter.getItemCount());
        RecyclerView.Adapter rows = activity.adapter;
        RecyclerView.ViewHolder row = rows.createViewHolder(activity.recyclerView, 0);
        rows.bindViewHolder(row, 1);
        assertEquals("2023 exam", ((TextView) row.itemView.findViewById(R.id.paper_name)).getText().toString());
        assertEquals("年份:2023", ((TextView) row.itemView.findViewById(R.id.year)).getText().toString());
    }
}
