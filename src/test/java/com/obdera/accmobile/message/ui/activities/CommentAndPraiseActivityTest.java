package com.obdera.accmobile.message.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.message.entity.CommentAndPraise;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * The friends feed (opened from "Mine" with type 4) lists the friends' posts with their
 * like and comment counts; liking a post sends the like and counts it; a post's detail shows the
 * post and its comments. A failed list request shows the error view.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentAndPraiseActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Before
    public void startServer() throws Exception {
        // The start-up service (AppService) sets up the image loader; Robolectric does not run it.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
        }
    }

    private CommentAndPraiseActivity<?> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentAndPraiseActivity.class)
                .putExtra("type", "4");
        return Robolectric.buildActivity(CommentAndPraiseActivity.class, intent).setup().get();
    }

    @Test
    public void theFriendsPostsAreListedAndALikeIsCounted() throws Exception {
        servers.answer("MESSAGE_GET_FRIEND_NEWS", "{\"code\":\"1\",\"friendNewsList\":["
                + "{\"messageID\":\"m9\",\"userID\":\"u2\",\"userName\":\"Zhao\",\"messageContext\":\"Passed the CPA exam\","
                + "\"createTime\":\"2026-12-01 10:00:00\",\"goodCnt\":5,\"recyleCnt\":2,\"gradeCur\":\"3\"}]}");
        servers.answer("MESSAGE_ADD_GOOD", "{\"code\":\"1\",\"msg\":\"ok\"}");

        CommentAndPraiseActivity<?> activity = open();
        final ListView listView = (ListView) activity.findViewById(R.id.xlv_comment_and_praise);
        ServerStandIn.runUntil(() -> listView.getAdapter() != null);

        StubServer.Request request = servers.request("/MESSAGE_GET_FRIEND_NEWS");
        assertNotNull(servers.requests().toString(), request);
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
        ServerStandIn.runUntil(() -> "6".equals(good.getText().toString()));

        StubServer.Request like = servers.request("/MESSAGE_ADD_GOOD");
        assertNotNull(servers.requests().toString(), like);
        assertEquals("m9", like.param("messageID"));
        assertEquals("6", good.getText().toString());
    }

    @Test
    public void aPostsDetailShowsThePostAndItsComments() throws Exception {
        servers.answer("MESSAGE_GET_REPLAY_LIST", "{\"code\":\"1\",\"replayList\":["
                + "{\"userName\":\"Sun\",\"replyContext\":\"Congratulations\",\"createTime\":\"2026-12-01 11:00:00\"}]}");
        CommentAndPraise post = new CommentAndPraise();
        post.setMessageID("m9");
        post.setBeUid("u2");
        post.setUserName(" Zhao ");
        post.setGradeCur("3");
        post.setRecyleCnt(2);
        post.setMessageContext("Passed the CPA exam");
        post.setCreateTime("2026-12-01 10:00:00");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentAndPraiseDetailActivity.class)
                .putExtra("commentAndPraise", post).putExtra("type", "1");

        CommentAndPraiseDetailActivity<?> activity = Robolectric.buildActivity(CommentAndPraiseDetailActivity.class, intent)
                .setup().get();
        final ListView comments = (ListView) activity.getWindow().getDecorView().findViewById(R.id.js_id_comment_list);
        ServerStandIn.runUntil(() -> comments.getAdapter() != null);

        assertEquals("Zhao", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("LV3", ((TextView) activity.findViewById(R.id.tv_level)).getText().toString());
        assertEquals("Passed the CPA exam", ((TextView) activity.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("m9", servers.request("/MESSAGE_GET_REPLAY_LIST").param("messageID"));
        ListAdapter adapter = comments.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        assertEquals(1, adapter.getCount());
        assertTrue(showsText(adapter.getView(0, null, comments), "Congratulations"));
    }

    @Test
    public void aFailedListRequestShowsTheErrorView() throws Exception {
        final CommentAndPraiseActivity<?> activity = open();
        ServerStandIn.runUntil(() -> activity.errorView.get_view().getVisibility() == View.VISIBLE);

        assertNotNull(servers.request("/MESSAGE_GET_FRIEND_NEWS"));
        assertEquals(View.VISIBLE, activity.errorView.get_view().getVisibility());
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() throws Exception {
        StringBuilder page = new StringBuilder("{\"code\":\"1\",\"friendNewsList\":[");
        for (int i = 1; i <= 10; i++) {
            page.append(i > 1 ? "," : "").append("{\"messageID\":\"m").append(i).append("\",\"userID\":\"u2\",\"userName\":\"Zhao\"}");
        }
        String body = page.append("]}").toString();
        File answer = servers.answer("MESSAGE_GET_FRIEND_NEWS", body);
        final CommentAndPraiseActivity<?> activity = open();
        final ListView listView = (ListView) activity.findViewById(R.id.xlv_comment_and_praise);
        ServerStandIn.runUntil(() -> listView.getAdapter() != null);

        answer.delete();
        activity.onLoadMore();
        ServerStandIn.runUntil(() -> activity.errorView.get_view().getVisibility() == View.VISIBLE);
        servers.answer("MESSAGE_GET_FRIEND_NEWS", body);
        activity.onLoadMore();
        ServerStandIn.runUntil(() -> pages().size() == 3);

        List<StubServer.Request> pages = pages();
        assertEquals(3, pages.size());
        StubServer.Request again = pages.get(2);
        assertEquals("11", again.param("pageNumStart"));
        assertEquals("20", again.param("pageNumEnd"));
    }

    private List<StubServer.Request> pages() {
        List<StubServer.Request> pages = new ArrayList<>();
        for (StubServer.Request request : servers.requests()) {
            if (request.path.equals("/MESSAGE_GET_FRIEND_NEWS")) {
                pages.add(request);
            }
        }
        return pages;
    }

    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
