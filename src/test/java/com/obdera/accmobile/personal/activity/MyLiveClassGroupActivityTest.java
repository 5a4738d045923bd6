package com.obdera.accmobile.personal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.account.model.LoginSuccessEvent;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.ui.MainActivity;
import com.obdera.accmobile.app.ui.StartUser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.simple.eventbus.EventBus;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * The live-class group screen (Mine tab) lists the user's live classes; choosing one with
 * WeChat bound applies to its group and opens the group's QR code. Without WeChat bound it asks to
 * bind first; without classes it says there are none.
 */
@RunWith(RobolectricTestRunner.class)
public class MyLiveClassGroupActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Test
    public void aChosenClassIsAppliedForAndItsGroupCodeOpens() throws Exception {
        servers.answer("requestClassList", "{\"code\":1,\"zbClassList\":[{\"classID\":\"k1\",\"qrCodeFlag\":\"q1\",\"courseStr\":\"tax\"}]}");
        servers.answer("requestBindStatus", "{\"code\":1,\"flag\":1,\"nickname\":\"openid-7\"}");
        servers.answer("applyToGroup", "{\"code\":1,\"stateCode\":1,\"className\":\"Tax class 3\",\"studentNo\":\"S88\","
                + "\"codeUrl\":\"http://127.0.0.1:9/qr.png\"}");
        MyLiveClassGroupActivity activity = open();
        waitUntil(activity, 1);
        assertEquals(1, activity.adapter.getItems().size());

        new LiveGroupItemClickListener(activity).onItemClick(null, 0);
        ServerStandIn.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();

        StubServer.Request apply = servers.request("/applyToGroup");
        assertNotNull(servers.requests().toString(), apply);
        assertEquals("k1", apply.param("classID"));
        assertEquals("q1", apply.param("qrCodeFlag"));
        assertEquals("openid-7", apply.param("openID"));
        assertNotNull("the group code did not open", started);
        assertEquals(ClassGroupingScanActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Tax class 3", started.getStringExtra("live_group_class_name"));
        assertEquals("S88", started.getStringExtra("live_group_student_id"));
    }

    /** Signed in, the Mine tab shows its live-class entry to a user with live classes; with two it opens their list. */
    @Test
    public void theMineTabsLiveClassEntryOpensTheClassList() throws Exception {
        AppPreferences.getInstance().setLogin(true);
        AppPreferences.getInstance().setShowTutorship(false);
        AppPreferences.getInstance().setUserNickName("Li");
        servers.answer("requestClassList", "{\"code\":1,\"zbClassList\":[{\"classID\":\"k1\"},{\"classID\":\"k2\"}]}");
        MainActivity main = StartUser.openMineTab();
        // As a sign-in tells the screens.
        EventBus.getDefault().post(new LoginSuccessEvent(), "login_success");
        ServerStandIn.runUntil(() -> StartUser.shownText(main.getWindow().getDecorView(), "直播班级") != null);

        StartUser.tapShown(main, "直播班级");
        assertEquals(MyLiveClassGroupActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutWeChatBoundTheUserIsAskedToBindIt() throws Exception {
        servers.answer("requestClassList", "{\"code\":1,\"zbClassList\":[{\"classID\":\"k1\",\"qrCodeFlag\":\"q1\"}]}");
        servers.answer("requestBindStatus", "{\"code\":1,\"flag\":0}");
        MyLiveClassGroupActivity activity = open();
        waitUntil(activity, 1);

        new LiveGroupItemClickListener(activity).onItemClick(null, 0);
        ServerStandIn.runUntil(() -> ShadowDialog.getLatestDialog() != null);

        assertNotNull("no bind dialog", ShadowDialog.getLatestDialog());
        assertNull(servers.request("/applyToGroup"));
    }

    @Test
    public void noClassesShowsTheEmptyNotice() throws Exception {
        servers.answer("requestClassList", "{\"code\":0,\"msg\":\"none\"}");
        MyLiveClassGroupActivity activity = open();
        ServerStandIn.runUntil(() -> activity.errorView.get_view().getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, activity.errorView.get_view().getVisibility());
        assertNull(servers.request("/requestBindStatus"));
    }

    private MyLiveClassGroupActivity open() {
        return Robolectric.buildActivity(MyLiveClassGroupActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyLiveClassGroupActivity.class)).setup().get();
    }

    private void waitUntil(MyLiveClassGroupActivity activity, int classes) throws InterruptedException {
        ServerStandIn.runUntil(() -> activity.adapter.getItems() != null && activity.adapter.getItems().size() >= classes);
    }
}
