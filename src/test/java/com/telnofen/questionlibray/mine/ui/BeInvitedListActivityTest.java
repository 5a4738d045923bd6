package com.telnofen.questionlibray.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.obdera.framework.util.ConfigManager;
import com.telnofen.questionlibray.R;
import com.telnofen.questionlibray.common.account.UserSession;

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
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * Job 51, invitations: the questions the user was invited to answer are listed a page of ten at a time; after
 * a full page, loading more asks from the eleventh.
 */
@RunWith(RobolectricTestRunner.class)
public class BeInvitedListActivityTest {

    private static final String INVITED = "school/taxFaq/question/getAdoptQuestion";

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        server = new StubServer(data.getRoot()).start();
        ConfigManager.getInstance().setServerBase(server.getBaseUrl());
        UserSession.uid = "77";
    }

    @After
    public void stopServer() {
        UserSession.uid = null;
        ConfigManager.getInstance().setServerBase(null);
        server.stop();
    }

    private List<StubServer.Request> invitedRequests() {
        List<StubServer.Request> requests = new ArrayList<>();
        for (StubServer.Request received : server.getRequests()) {
            if (received.path.equals("/" + INVITED)) {
                requests.add(received);
            }
        }
        return requests;
    }

    private static void waitFor(RecyclerView.Adapter adapter, int rows) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (adapter.getItemCount() < rows && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void aFullPageIsListedAndLoadingMoreAsksForTheNextTen() throws Exception {
        StringBuilder page = new StringBuilder("{\"code\":1,\"questionList\":[");
        for (int i = 1; i <= 10; i++) {
            page.append(i > 1 ? "," : "").append("{\"questionID\":\"").append(600 + i)
                    .append("\",\"questionTitle\":\"Question ").append(i)
                    .append("\",\"questionContent\":\"Text\",\"questionType\":3,")
                    .append("\"nickName\":\"Asker\",\"createTime\":\"2026-12-01\"}");
        }
        File answer = new File(data.getRoot(), INVITED);
        answer.getParentFile().mkdirs();
        Files.write(answer.toPath(), page.append("]}").toString().getBytes(StandardCharsets.UTF_8));

        BeInvitedListActivity activity = Robolectric.buildActivity(BeInvitedListActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.lrv_common);
        RecyclerView.Adapter adapter = ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter();
        waitFor(adapter, 10);

        assertEquals("受邀回答", activity.titleBar.getTitle_text().getText().toString());
        assertEquals(10, adapter.getItemCount());
        assertEquals("0", invitedRequests().get(0).param("startNum"));
        assertEquals("77", invitedRequests().get(0).param("userID"));

        new BeInvitedLoadMoreListener(activity).onLoadMore();
        waitFor(adapter, 20);

        assertEquals("10", invitedRequests().get(1).param("startNum"));
        assertEquals(20, adapter.getItemCount());
    }
}
