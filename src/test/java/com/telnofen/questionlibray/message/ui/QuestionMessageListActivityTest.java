package com.telnofen.questionlibray.message.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.StartUser;
import com.telnofen.questionlibray.common.account.UserSession;
import com.telnofen.questionlibray.common.helper.NavigationHelper;
import com.telnofen.questionlibray.message.view.ExpandTextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * The Q&A messages screen asks for the signed-in user's notices from the first page and lists
 * each with its text and date; the title bar's 返回 leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionMessageListActivityTest {

    private static final String MESSAGES = "school/taxFaq/person/getMessage";

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Before
    public void signIn() {
        UserSession.uid = "77";
    }

    @After
    public void signOut() {
        UserSession.uid = null;
    }

    @Test
    public void theUsersNoticesAreListedWithTheirText() throws Exception {
        servers.answer(MESSAGES, "{\"code\":1,\"noticeList\":[{\"noticeID\":\"9\",\"questionID\":\"501\","
                + "\"noticeType\":1,\"createTime\":\"2026-12-01 10:00\",\"noticeContent\":\"Your question was answered\"}]}");

        QuestionMessageListActivity activity = Robolectric.buildActivity(QuestionMessageListActivity.class).setup().get();
        ServerStandIn.runUntil(() -> !activity.messages.isEmpty());

        StubServer.Request request = servers.request("/" + MESSAGES);
        assertNotNull(servers.requests().toString(), request);
        assertEquals("77", request.param("uid"));
        assertEquals("0", request.param("startNum"));
        View row = activity.adapter.getView(0, null, activity.listView);
        ExpandTextView text = row.findViewById(R.id.expand_text_view);
        assertEquals("Your question was answered", text.getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theBackButtonLeavesTheMessages() {
        QuestionMessageListActivity activity = Robolectric.buildActivity(QuestionMessageListActivity.class).setup().get();

        StartUser.tapShown(activity, "返回");

        assertTrue(activity.isFinishing());
    }

    /** After signing out and in as another user, the screen asks for the new user's notices. */
    @Test
    public void anotherUserSignedInGetsTheirOwnNotices() throws Exception {
        servers.answer(MESSAGES, "{\"code\":1,\"noticeList\":[{\"noticeID\":\"9\",\"questionID\":\"501\","
                + "\"noticeType\":1,\"createTime\":\"2026-12-01 10:00\",\"noticeContent\":\"Your question was answered\"}]}");
        QuestionMessageListActivity first = Robolectric.buildActivity(QuestionMessageListActivity.class).setup().get();
        ServerStandIn.runUntil(() -> !first.messages.isEmpty());
        NavigationHelper.logout();
        UserSession.uid = "88";

        QuestionMessageListActivity second = Robolectric.buildActivity(QuestionMessageListActivity.class).setup().get();
        ServerStandIn.runUntil(() -> !second.messages.isEmpty());

        List<StubServer.Request> requests = servers.requests();
        StubServer.Request last = requests.get(requests.size() - 1);
        assertEquals("/" + MESSAGES, last.path);
        assertEquals("88", last.param("uid"));
    }
}
