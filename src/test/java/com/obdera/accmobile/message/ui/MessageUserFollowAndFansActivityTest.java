package com.obdera.accmobile.message.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obdera.accmobile.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * Another user's fans page asks the server for that user's fans (the follow list with
 * addFlag 2) and lists them by name.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageUserFollowAndFansActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Test
    public void aUsersFansAreListed() throws Exception {
        servers.answer("MESSAGE_GET_FOLLOW_LIST", "{\"code\":1,\"followList\":["
                + "{\"userID\":\"u8\",\"userName\":\"wang8\",\"fullName\":\"Wang Ba\",\"isFollow\":\"0\"},"
                + "{\"userID\":\"u9\",\"userName\":\"li9\",\"fullName\":\"\",\"isFollow\":\"1\"}]}");

        MessageUserFollowAndFansActivity<?> activity = Robolectric.buildActivity(MessageUserFollowAndFansActivity.class,
                MessageUserFollowAndFansActivity.newIntent(RuntimeEnvironment.getApplication(), "u3", 1)).setup().get();
        ListView list = findList(activity.findViewById(R.id.follow_fans_container));
        assertNotNull(list);
        ServerStandIn.runUntil(() -> list.getAdapter().getCount() != 0);

        StubServer.Request request = servers.request("/MESSAGE_GET_FOLLOW_LIST");
        assertNotNull(servers.requests().toString(), request);
        assertEquals("u3", request.param("userID"));
        assertEquals("2", request.param("addFlag"));
        assertEquals(2, list.getAdapter().getCount());
        LinearLayout first = (LinearLayout) list.getAdapter().getView(0, null, list);
        assertEquals("Wang Ba", ((TextView) first.getChildAt(0)).getText().toString());
        LinearLayout second = (LinearLayout) list.getAdapter().getView(1, null, list);
        assertEquals("li9", ((TextView) second.getChildAt(0)).getText().toString());
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
