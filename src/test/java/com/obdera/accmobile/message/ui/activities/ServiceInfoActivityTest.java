package com.obdera.accmobile.message.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.tencent.TIMConversation;
import com.tencent.TIMManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * The message list shows each service account with its last message's time; a tap opens
 * the account's page, which asks for the account's first ten messages and lists them, newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceInfoActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    /** IM keeps its conversations for the process: an earlier chat would be listed above the account. */
    @Before
    public void noChats() {
        for (TIMConversation chat : TIMManager.getInstance().getConversionList()) {
            TIMManager.getInstance().deleteConversation(chat.getType(), chat.getPeer());
        }
    }

    @Test
    public void theAccountsMessagesAreListedNewestFirst() throws Exception {
        servers.answer("MESSAGE_GET_SN_MESSAGE_LIST", "{\"code\":\"1\",\"messageList\":["
                + "{\"ID\":\"1\",\"title\":\"Exam fees\",\"content\":\"Pay by Friday\",\"releaseTime\":\"2026-11-01 09:00:00\",\"type\":\"1\"},"
                + "{\"ID\":\"2\",\"title\":\"New term\",\"content\":\"Classes start\",\"releaseTime\":\"2026-12-01 09:00:00\",\"type\":\"1\"}]}");
        servers.answer("MESSAGE_GET_SN_TOPIC_LIST", "{\"code\":\"1\",\"subscribedSnTopicList\":["
                + "{\"topicID\":\"t3\",\"title\":\"Academic office\",\"msgTitle\":\"New term\",\"msgReleaseTime\":\"2020-03-01 09:00:00\"}]}");
        NewMessageActivity messages = Robolectric.buildActivity(NewMessageActivity.class).setup().get();
        ListView topics = messages.findViewById(R.id.message_content);
        ServerStandIn.runUntil(() -> topics.getAdapter() != null);
        View row = topics.getAdapter().getView(0, null, topics);
        assertEquals("2020-03-01", ((TextView) row.findViewById(R.id.message_list_time)).getText().toString());
        topics.performItemClick(row, 0, 0);
        Intent opened = shadowOf(messages).getNextStartedActivity();

        ServiceInfoActivity<?> activity = Robolectric.buildActivity(ServiceInfoActivity.class, opened).setup().get();
        ServerStandIn.runUntil(() -> activity.messages != null);

        StubServer.Request request = servers.request("/MESSAGE_GET_SN_MESSAGE_LIST");
        assertNotNull(servers.requests().toString(), request);
        assertEquals("t3", request.param("topicID"));
        assertEquals("Academic office", activity.titleBar.getTitle_text().getText().toString());
        ListAdapter adapter = activity.listView.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        assertEquals(2, adapter.getCount());
        View first = adapter.getView(0, null, activity.listView);
        assertEquals("New term", ((TextView) first.findViewById(R.id.title_view)).getText().toString());
    }
}
