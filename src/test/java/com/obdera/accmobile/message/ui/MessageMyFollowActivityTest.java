package com.obdera.accmobile.message.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.message.db.FollowFansDao;
import com.obdera.accmobile.message.entity.MessageUser;
import com.obdera.accmobile.message.ui.social.UserListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * "My follows" (the own profile's follow count opens it) lists the users the signed-in user
 * follows and keeps them; when the server can't be reached the kept follows are still listed.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageMyFollowActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Before
    public void startServer() throws Exception {
        AppPreferences.getInstance().setUusid("u5");
    }

    @After
    public void stopServer() {
        // The preferences outlive a test: the next ones start signed out again.
        AppPreferences.getInstance().setUusid("");
    }

    private ListView followList(MessageMyFollowActivity<?> activity) throws Exception {
        ListView list = null;
        long deadline = System.currentTimeMillis() + 10000;
        while ((list == null || list.getAdapter().getCount() == 0) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof UserListFragment && fragment.getView() != null && list == null) {
                    list = (ListView) ((android.view.ViewGroup) fragment.getView()).getChildAt(0);
                }
            }
            Thread.sleep(20);
        }
        return list;
    }

    private static String name(ListView list, int position) {
        LinearLayout row = (LinearLayout) list.getAdapter().getView(position, null, list);
        return ((TextView) row.getChildAt(0)).getText().toString();
    }

    @Test
    public void myFollowsAreListedAndKept() throws Exception {
        servers.answer("MESSAGE_GET_FOLLOW_LIST", "{\"code\":1,\"followList\":["
                + "{\"userID\":\"u8\",\"userName\":\"wang8\",\"fullName\":\"Wang Ba\",\"isFollow\":\"1\"}]}");

        ListView list = followList(Robolectric.buildActivity(MessageMyFollowActivity.class).setup().get());

        StubServer.Request request = null;
        for (StubServer.Request received : servers.requests()) {
            if (received.path.equals("/MESSAGE_GET_FOLLOW_LIST") && "1".equals(received.param("addFlag"))) {
                request = received;
            }
        }
        assertNotNull(servers.requests().toString(), request);
        assertEquals("u5", request.param("userID"));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Wang Ba", name(list, 0));
        assertEquals("u8", FollowFansDao.getFollowFans("u5").get(0).getUserID());
    }

    @Test
    public void withoutTheServerTheKeptFollowsAreListed() throws Exception {
        // The message database outlives a test, so this one is another user's.
        AppPreferences.getInstance().setUusid("u6");
        MessageUser kept = new MessageUser();
        kept.setUserID("u9");
        kept.setUserName("li9");
        ArrayList<MessageUser> follows = new ArrayList<MessageUser>();
        follows.add(kept);
        FollowFansDao.saveFollowFans("u6", follows);

        ListView list = followList(Robolectric.buildActivity(MessageMyFollowActivity.class).setup().get());

        assertEquals(1, list.getAdapter().getCount());
        assertEquals("li9", name(list, 0));
    }
}
