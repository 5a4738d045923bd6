package com.obdera.accmobile.exam.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.exam.adapter3.ErrorsAndFavAdapter;
import com.obdera.accmobile.newexam.ui.topfunction.ErrAndFavActivity;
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
 * Job 43: the wrong-questions screen (ErrAndFavActivity) opens on the subject's wrong questions, asked for page by page,
 * and lists them with their question type.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicListFragmentTest {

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
    public void theSubjectsWrongQuestionsAreListed() throws Exception {
        Files.write(new File(data.getRoot(), "GET_EACH_FUNCTION").toPath(), ("{\"code\":1,\"courseID\":301,"
                + "\"eduSubjectID\":\"55\",\"list\":["
                + "{\"questionID\":901,\"content\":\"Which is an asset?\",\"viewTypeName\":\"Single choice\"},"
                + "{\"questionID\":902,\"content\":\"Which are liabilities?\",\"viewTypeName\":\"Multiple choice\"}]}")
                .getBytes(StandardCharsets.UTF_8));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ErrAndFavActivity.class)
                .putExtra("eduSubjectID", "55").putExtra("bizCode", "O10001").putExtra("topicType", 0)
                .putExtra("titleName", "错题集");

        ErrAndFavActivity<?> activity = Robolectric.buildActivity(ErrAndFavActivity.class, intent).setup().get();
        TopicListFragment<?> fragment = null;
        for (Fragment each : activity.getSupportFragmentManager().getFragments()) {
            if (each instanceof TopicListFragment) {
                fragment = (TopicListFragment<?>) each;
            }
        }
        assertNotNull(fragment);
        ErrorsAndFavAdapter adapter = fragment.adapter;
        long deadline = System.currentTimeMillis() + 10000;
        while (adapter.getItemCount() == 0 && System.currentTimeMillis() < deadline) {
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
        assertEquals("55", request.param("eduSubjectID"));
        assertEquals("O10001", request.param("bizCode"));
        assertEquals("1", request.param("startIndex"));
        assertEquals("25", request.param("endIndex"));
        assertEquals(2, adapter.getItemCount());
        ErrorsAndFavAdapter.ItemViewHolder row = adapter.createViewHolder(fragment.recyclerView, 0);
        adapter.bindViewHolder(row, 1);
        assertEquals("Multiple choice", ((TextView) row.itemView.findViewById(R.id.title_view)).getText().toString());
    }
}
