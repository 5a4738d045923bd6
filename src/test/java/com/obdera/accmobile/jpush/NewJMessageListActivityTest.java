package com.obdera.accmobile.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.StartUser;
import com.obdera.accmobile.home.activities.PubH5DetailAcitivty;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.content.Intent;
import android.os.Bundle;

import org.simple.eventbus.EventBus;

import app.push.model.PushRecord;
import push.message.center.store.PushMessageStore;
import push.message.model.PushMessage;
import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * The notification centre fetches the user's messages, keeps them in its local store and
 * lists them; a tapped web message opens its page, and a message's detail fetches and keeps its
 * full text. With nothing fetched and nothing stored it says that there are no messages.
 */
@RunWith(RobolectricTestRunner.class)
public class NewJMessageListActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Before
    public void startServer() throws Exception {
        PushMessageStore.clearMessages();
    }

    @After
    public void stopServer() {
        PushMessageStore.clearMessages();
    }

    private NewJMessageListActivity<?> open() throws Exception {
        NewJMessageListActivity<?> activity = Robolectric.buildActivity(NewJMessageListActivity.class).setup().get();
        ServerStandIn.runUntil(() -> activity.messageList != null);
        return activity;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void fetchedMessagesAreStoredAndListed() throws Exception {
        servers.answer("NEW_MESSAGE_LIST", "{\"code\":\"1\",\"pushMsgList\":["
                + "{\"pushID\":\"p1\",\"pushTitle\":\"New course\",\"pushContent\":\"Tax law starts\","
                + "\"pushDate\":\"2026-12-02 10:00\",\"action\":\"command_action_web\",\"url\":\"http://news.example/a\"},"
                + "{\"pushID\":\"p2\",\"pushTitle\":\"Exam reminder\",\"pushContent\":\"Friday\","
                + "\"pushDate\":\"2026-12-01 09:00\",\"action\":\"\"}]}");

        NewJMessageListActivity<?> activity = open();

        StubServer.Request request = null;
        for (StubServer.Request received : servers.requests()) {
            if (received.path.equals("/NEW_MESSAGE_LIST")) {
                assertNull("asked twice", request);
                request = received;
            }
        }
        assertNotNull(servers.requests().toString(), request);
        assertEquals("0", request.param("fromNum"));
        assertEquals("30", request.param("toNum"));
        assertEquals("1", request.param("categoryID"));
        assertNotNull(request.param("pkey"));
        assertEquals(2, PushMessageStore.queryMessages("0", "30").size());
        assertEquals(2, activity.adapter.getCount());
        View row = activity.adapter.getView(0, null, activity.listView);
        assertEquals("New course", ((TextView) row.findViewById(R.id.push_title)).getText().toString());

        // The newest message is a web page: a tap on its title, as listed, marks it read and opens the page.
        StartUser.tap(StartUser.shownText(activity.getWindow().getDecorView(), "New course"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(PubH5DetailAcitivty.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("url"), next.getStringExtra("url").startsWith("http://news.example/a?"));
        assertTrue(next.getStringExtra("url"), next.getStringExtra("url").contains("pushID=p1"));
        assertEquals(1, PushMessageStore.queryMessages("0", "30").get(0).getIsRead());
    }

    @Test
    public void aMessagesFullTextIsFetchedShownAndKept() throws Exception {
        servers.answer("NEW_MESSAGE_DETAIL",
                "{\"code\":\"1\",\"msgDetail\":{\"pushContent\":\"Tax law starts on Monday at 9\"}}");
        PushMessage message = new PushMessage();
        message.setPushID("p1");
        message.setPushTitle("New course");
        message.setPushContent("Tax law starts");
        PushMessageStore.save(message);

        final JMessageDetailActivity activity = Robolectric.buildActivity(JMessageDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JMessageDetailActivity.class).putExtra("msg", message))
                .setup().get();
        assertEquals("New course", activity.titleBar.getTitle_text().getText().toString());
        ServerStandIn.runUntil(() -> "Tax law starts on Monday at 9".equals(activity.contentText.getText().toString()));

        StubServer.Request request = null;
        for (StubServer.Request received : servers.requests()) {
            if (received.path.equals("/NEW_MESSAGE_DETAIL")) {
                request = received;
            }
        }
        assertNotNull(servers.requests().toString(), request);
        assertEquals("p1", request.param("pushID"));
        assertEquals("Tax law starts on Monday at 9", activity.contentText.getText().toString());
        assertEquals("Tax law starts on Monday at 9", PushMessageStore.queryMessages("0", "30").get(0).getPushContent());
    }

    @Test
    public void aFailedRequestWithNothingStoredSaysThereAreNoMessages() throws Exception {
        NewJMessageListActivity<?> activity = open();

        assertEquals(0, activity.messageList.size());
        View errorView = activity.errorView.get_view();
        assertEquals(View.VISIBLE, errorView.getVisibility());
        assertTrue(showsText(errorView, "暂无消息"));
    }

    @Test
    public void aPushUpdateDoesNotListTheSameMessagesTwice() throws Exception {
        servers.answer("NEW_MESSAGE_LIST", "{\"code\":\"1\",\"pushMsgList\":["
                + "{\"pushID\":\"p1\",\"pushTitle\":\"New course\",\"pushDate\":\"2026-12-02 10:00\"},"
                + "{\"pushID\":\"p2\",\"pushTitle\":\"Exam reminder\",\"pushDate\":\"2026-12-01 09:00\"}]}");
        NewJMessageListActivity<?> activity = open();
        assertEquals(2, activity.adapter.getCount());

        activity.messageList = null;
        EventBus.getDefault().post(new Bundle(), "updata_jpush_message");
        ServerStandIn.runUntil(() -> activity.messageList != null);

        assertEquals(2, activity.adapter.getCount());
    }

    @Test
    public void loadingMoreListsTheMessageAfterTheFirstThirty() throws Exception {
        for (int i = 0; i < 31; i++) {
            PushMessage message = new PushMessage();
            message.setPushID("p" + i);
            message.setPushTitle("Message " + i);
            message.setPushDate(String.format("2026-12-01 09:%02d", i));
            PushMessageStore.save(message);
        }
        NewJMessageListActivity<?> activity = open();
        assertEquals(30, activity.adapter.getCount());

        activity.messageList = null;
        activity.onLoadMore();
        ServerStandIn.runUntil(() -> activity.messageList != null);

        assertEquals(31, activity.adapter.getCount());
        assertEquals("p0", ((PushMessage) activity.adapter.getItem(30)).getPushID());
    }

    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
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

    @Test
    public void aShortMessagesImagePathsGetTheSiteAddress() throws Exception {
        PushRecord record = new PushRecord();
        record.setPushTitle("Timetable");
        record.setAction("command_action_short");
        record.setPushContent("<p>New rooms</p><img src=\"/upload/rooms.jpg\">");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.obdera.jpush.ui.MsgDetailActivity.class)
                .putExtra("push_info", record);

        com.obdera.jpush.ui.MsgDetailActivity activity =
                Robolectric.buildActivity(com.obdera.jpush.ui.MsgDetailActivity.class, intent).setup().get();

        WebView page = activity.findViewById(e.e.resources.IdRes.detail_view);
        String shown = shadowOf(page).getLastLoadData().data;
        assertTrue(shown, shown.contains("'http://m.site-a.example/upload/rooms.jpg'"));
    }
}
