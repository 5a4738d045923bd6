package com.obdera.accmobile.personal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.widget.TextView;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.ui.MainActivity;
import com.obdera.accmobile.app.ui.StartUser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * My tasks, opened from the Mine tab, lists the tasks from the server, a row each; claiming
 * a finished task's reward asks the server for it and shows the coins won; the 每日任务 tab asks for the day tasks.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTaskActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Test
    public void aClaimedTasksRewardIsShown() throws Exception {
        AppPreferences.getInstance().setLogin(true);
        AppPreferences.getInstance().setUserNickName("Zhang");
        servers.answer("GET_RECOMMON_TASK", "{\"code\":\"1\",\"recommonList\":[{\"ID\":\"7\",\"useID\":\"mrqd\","
                + "\"useName\":\"Daily check-in\",\"finishFlag\":\"2\",\"goldValue\":5,\"experValue\":3},"
                + "{\"ID\":\"8\",\"useID\":\"zxkc\",\"useName\":\"Watch a lecture\",\"finishFlag\":\"1\",\"goldValue\":2,\"experValue\":1}],"
                + "\"couponList\":[{\"ID\":9,\"useID\":\"yhq\",\"useName\":\"Coupon\",\"finishFlag\":2,\"goldValue\":4,\"activityNumber\":\"32\"}]}");
        servers.answer("GET_EXPER_VALUE", "{\"code\":\"1\"}");
        MainActivity main = StartUser.openMineTab();
        StartUser.tapShown(main, "我的任务");
        MyTaskActivity tasks = Robolectric.buildActivity(MyTaskActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ServerStandIn.runUntil(() -> StartUser.shownText(tasks.getWindow().getDecorView(), "领取") != null);
        // The screen's title bar stays on the screen beside the list.
        assertTrue(StartUser.shownText(tasks.getWindow().getDecorView(), "我的任务").getHeight() > 0);
        // Each task has a row of its own: the second one is laid out on the screen below the first.
        TextView second = StartUser.shownText(tasks.getWindow().getDecorView(), "Watch a lecture");
        assertTrue("the second task has no row on the screen", second != null && second.getGlobalVisibleRect(new Rect()));

        StartUser.tapShown(tasks, "领取");
        ServerStandIn.runUntil(() -> servers.request("/GET_EXPER_VALUE") != null);
        assertEquals("mrqd", servers.request("/GET_EXPER_VALUE").param("useID"));
        ServerStandIn.runUntil(() -> shadowOf(tasks).peekNextStartedActivity() != null);
        Intent reward = shadowOf(tasks).getNextStartedActivity();
        assertNotNull(reward);
        assertEquals(RewardsDialog.class.getName(), reward.getComponent().getClassName());
        assertEquals(5, reward.getIntExtra("goldValue", 0));

        // The claimed row now says 已完成; claiming the coupon asks for the coupon's activity.
        StartUser.tapShown(tasks, "领取");
        ServerStandIn.runUntil(() -> shadowOf(tasks).peekNextStartedActivity() != null);
        StubServer.Request claim = servers.requests().get(servers.requests().size() - 1);
        assertEquals("/GET_EXPER_VALUE", claim.path);
        assertEquals("yhq", claim.param("useID"));
        assertEquals("32", claim.param("activityNumber"));
        assertEquals(4, shadowOf(tasks).getNextStartedActivity().getIntExtra("goldValue", 0));

        // The second tab lists the day tasks.
        StartUser.tapShown(tasks, "每日任务");
        ServerStandIn.runUntil(() -> servers.request("/GET_DAY_TASK") != null);
        assertNotNull(servers.request("/GET_DAY_TASK"));
    }
}
