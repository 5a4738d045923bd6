package com.obdera.accmobile.livegroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.ui.MainActivity;
import com.obdera.accmobile.app.ui.StartUser;
import com.obdera.accmobile.personal.activity.MyDouble11Activity;
import com.obdera.accmobile.personal.view.HorizontalListView;
import com.obdera.accmobile.personal.view.PersonNickNameView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * The Mine tab shows its promotion entry (我的双11) only once the server names a running
 * promotion (code 1, activity 103 or 104); tapped as laid out on a 1080x1920 screen, it opens the
 * promotion page. Signed in with no nickname, the tab asks for one and the sex; the name sent is
 * the one in the box when submit is tapped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MineFragmentTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Test
    public void aRunningPromotionShowsItsEntryWhichOpensIt() throws Exception {
        AppPreferences.getInstance().setLogin(true);
        AppPreferences.getInstance().setUserNickName("Zhang");
        servers.answer("MY_DOUBLE_11", "{\"code\":1,\"activityCode\":103}");
        MainActivity main = StartUser.openMineTab();
        View window = main.getWindow().getDecorView();
        ServerStandIn.runUntil(() -> StartUser.shownText(window, "我的双11") != null);

        assertNotNull(servers.requests().toString(), servers.request("/MY_DOUBLE_11"));
        StartUser.tapShown(main, "我的双11");
        assertEquals(MyDouble11Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The apps the server recommends fill the tab's app row. */
    @Test
    public void theRecommendedAppsAreListed() throws Exception {
        AppPreferences.getInstance().setLogin(true);
        AppPreferences.getInstance().setUserNickName("Zhang");
        servers.answer("doorman/op", "{\"success\":true,\"result\":[{\"recomid\":\"7\",\"appName\":\"Tax helper\",\"orderShow\":1}]}");
        MainActivity main = StartUser.openMineTab();
        MineFragment mine = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                mine = (MineFragment) fragment;
            }
        }
        assertNotNull("no Mine tab", mine);
        HorizontalListView apps = mine.shortcutList;
        ServerStandIn.runUntil(() -> apps.getAdapter() != null);

        assertNotNull(servers.requests().toString(), apps.getAdapter());
        assertEquals(1, apps.getAdapter().getCount());
        assertEquals("Tax helper", mine.moreAppList.get(0).getAppName());
    }

    @Test
    public void aNicknameCorrectedAfterTheSexIsPickedIsTheOneSent() throws Exception {
        AppPreferences.getInstance().setLogin(true);
        servers.answer("BINDING_NICK", "{\"code\":\"1\",\"msg\":\"昵称设置成功\"}");
        MainActivity main = StartUser.openMineTab();
        View window = main.getWindow().getDecorView();
        ServerStandIn.runUntil(() -> StartUser.find(window, PersonNickNameView.class) != null);
        PersonNickNameView nickName = StartUser.find(window, PersonNickNameView.class);
        EditText box = nickName.findViewById(R.id.et_nick_name);
        View submit = nickName.findViewById(R.id.bt_submit);
        assertEquals("请输入您的昵称", String.valueOf(box.getHint()));

        StartUser.tap(box);
        box.setText("周");
        StartUser.tap(nickName.findViewById(R.id.ll_female));
        StartUser.tap(submit);
        assertEquals("昵称应该是,英文字母数字下划线中文2-18位哟~", ShadowToast.getTextOfLatestToast());
        assertNull(servers.request("/BINDING_NICK"));

        box.setText("周舟学会计");
        StartUser.tap(submit);
        ServerStandIn.runUntil(() -> "昵称设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("昵称设置成功", ShadowToast.getTextOfLatestToast());
        StubServer.Request request = servers.request("/BINDING_NICK");
        assertEquals("周舟学会计", request.param("alias"));
        assertEquals("女", request.param("sex"));
    }
}
