package com.obdera.accmobile.message.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.content.Intent;
import android.os.Looper;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.message.db.FollowFansDao;
import com.obdera.accmobile.message.entity.MessageUser;
import com.obdera.baseui.widget.ConfirmDialog;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import stubserver.StubServer;

/**
 * Job 54: a one-to-one chat's settings show the contact's remark from the kept follows; confirming
 * "unfollow" sends the unfollow (addFlag 2) and closes with result 600.
 */
@RunWith(RobolectricTestRunner.class)
public class ImConversationSettingActTest {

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
        // The preferences outlive a test: the next ones start signed out again.
        AppPreferences.getInstance().setUusid("");
        ConfigManager.getInstance().setServerBase(null);
        server.stop();
    }

    @Test
    public void theRemarkIsShownAndUnfollowingIsSent() throws Exception {
        Files.write(new File(data.getRoot(), "MESSAGE_ADD_FOLLOW").toPath(),
                "{\"code\":1,\"msg\":\"ok\"}".getBytes(StandardCharsets.UTF_8));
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
        long deadline = System.currentTimeMillis() + 10000;
        while (!"取消关注成功".equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        StubServer.Request request = null;
        for (StubServer.Request received : server.getRequests()) {
            if (received.path.equals("/MESSAGE_ADD_FOLLOW")) {
                request = received;
            }
        }
        assertNotNull(server.getRequests().toString(), request);
        assertEquals("2", request.param("addFlag"));
        assertEquals("u8", request.param("addUserID"));
        assertTrue(activity.isFinishing());
        assertEquals(600, shadowOf(activity).getResultCode());
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
    }
}
