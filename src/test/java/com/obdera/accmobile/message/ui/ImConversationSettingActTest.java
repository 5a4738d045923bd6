package com.obdera.accmobile.message.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.message.db.FollowFansDao;
import com.obdera.accmobile.message.entity.MessageUser;
import com.obdera.baseui.widget.ConfirmDialog;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * A one-to-one chat's settings show the contact's remark from the kept follows; confirming
 * "unfollow" sends the unfollow (addFlag 2) and closes with result 600.
 */
@RunWith(RobolectricTestRunner.class)
public class ImConversationSettingActTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @After
    public void stopServer() {
        // The preferences outlive a test: the next ones start signed out again.
        AppPreferences.getInstance().setUusid("");
    }

    @Test
    public void theRemarkIsShownAndUnfollowingIsSent() throws Exception {
        servers.answer("MESSAGE_ADD_FOLLOW", "{\"code\":1,\"msg\":\"ok\"}");
        AppPreferences.getInstance().setUusid("u7");
        MessageUser contact = new MessageUser();
        contact.setUserID("u8");
        contact.setUserName("wang8");
        contact.setRemark("Teacher Wang");
        ArrayList<MessageUser> follows = new ArrayList<MessageUser>();
        follows.add(contact);
        FollowFansDao.saveFollowFans("u7", follows);

        ImConversationSettingAct<?> activity = Robolectric.buildActivity(ImConversationSettingAct.class,
                new Intent(RuntimeEnvironment.getApplication(), ImConversationSettingAct.class).putExtra("identify", "u8"))
                .setup().get();
        assertEquals("Teacher Wang", activity.remarkValue.getText().toString());

        activity.findViewById(R.id.cancel_follow_text).performClick();
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        dialog.getViews().confirmButton.performClick();
        ServerStandIn.runUntil(() -> "取消关注成功".equals(ShadowToast.getTextOfLatestToast()));

        StubServer.Request request = servers.request("/MESSAGE_ADD_FOLLOW");
        assertNotNull(servers.requests().toString(), request);
        assertEquals("2", request.param("addFlag"));
        assertEquals("u8", request.param("addUserID"));
        assertTrue(activity.isFinishing());
        assertEquals(600, shadowOf(activity).getResultCode());
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
    }
}
