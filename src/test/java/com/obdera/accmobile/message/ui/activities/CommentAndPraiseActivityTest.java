package com.obdera.accmobile.message.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.framework.util.ConfigManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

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
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Job 55: the friends feed (opened from "Mine" with type 4) lists the friends' posts with their
 * like and comment counts; liking a post sends the like and counts it. A failed list request shows
 * the error view.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentAndPraiseActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        server = new StubServer(data.getRoot()).start();
        ConfigManager.getInstance().setServerBase(server.getBaseUrl());
        // The start-up service (AppService) sets up the image loader; Robolectric does not run it.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
        }
    }

    @After
    public void stopServer() {
        ConfigManager.getInstance().setServerBase(null);
        server.stop();
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private StubServer.Request received(String path) {
        for (StubServer.Request request : server.getRequests()) {
            if (request.path.equals(path)) {
                return request;
            }
        }
        return null;
    }

    private CommentAndPraiseActivity<?> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentAndPraiseActivity.class)
                .putExtra("type", "4");
        return Robolectric.buildActivity(CommentAndPraiseActivity.class, intent).setup().get();
    }

    @Test
    public void theFriendsPostsAreListedAndALikeIsCounted() throws Exception {
        Files.write(new File(data.getRoot(), "MESSAGE_GET_FRIEND_NEWS").toPath(), ("{\"code\":\"1\",\"friendNewsList\":["
                + "{\"messageID\":\"m9\",\"userID\":\"u2\",\"userName\":\"Zhao\",\"messageContext\":\"Passed the CPA exam\","
                + "\"createTime\":\"2026-12-01 10:00:00\",\"goodCnt\":5,\"recyleCnt\":2,\"gradeCur\":\"3\"}]}")
                .getBytes(StandardCharsets.UTF_8));
        Files.write(new File(data.getRoot(), "MESSAGE_ADD_GOOD").toPath(),
                "{\"code\":\"1\",\"msg\":\"ok\"}".getBytes(StandardCharsets.UTF_8));

        CommentAndPraiseActivity<?> activity = open();
        final ListView listView = (ListView) activity.findViewById(R.id.xlv_comment_and_praise);
        waitFor(() -> listView.getAdapter() != null);

        StubServer.Request request = received("/MESSAGE_GET_FRIEND_NEWS");
        assertNotNull(server.getRequests().toString(), request);
        assertEquals("1", request.param("pageNumStart"));
        assertEquals("10", request.param("pageNumEnd"));
        ListAdapter adapter = listView.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        assertEquals(1, adapter.getCount());
        View row = adapter.getView(0, null, listView);
        assertEquals("Zhao", ((TextView) row.findViewById(R.id.name)).getText().toString());
        final TextView good = (TextView) row.findViewById(R.id.good);
        assertEquals("5", good.getText().toString());

        good.performClick();
        waitFor(() -> "6".equals(good.getText().toString()));

        StubServer.Request like = received("/MESSAGE_ADD_GOOD");
        assertNotNull(server.getRequests().toString(), like);
        assertEquals("m9", like.param("messageID"));
        assertEquals("6", good.getText().toString());
    }

    @Test
    public void aFailedListRequestShowsTheErrorView() throws Exception {
        final CommentAndPraiseActivity<?> activity = open();
        waitFor(() -> activity.errorView.get_view().getVisibility() == View.VISIBLE);

        assertNotNull(received("/MESSAGE_GET_FRIEND_NEWS"));
        assertEquals(View.VISIBLE, activity.errorView.get_view().getVisibility());
    }
}
