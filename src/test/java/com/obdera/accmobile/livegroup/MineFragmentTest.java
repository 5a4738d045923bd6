package com.obdera.accmobile.livegroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.ui.MainActivity;
import com.obdera.accmobile.app.ui.StartUser;
import com.obdera.accmobile.personal.activity.MyDouble11Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.ServerStandIn;

/**
 * Job 70: the Mine tab shows its promotion entry (我的双11) only once the server names a running
 * promotion (code 1, activity 103 or 104); tapped as laid out on a 1080x1920 screen, it opens the
 * promotion page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MineFragmentTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    /** Job 9: signed in with no nickname yet, the Mine tab's nickname box says what it takes. */
    @Test
    public void theNicknameBoxSaysWhatItTakes() {
        AppPreferences.getInstance().setLogin(true);
        AppPreferences.getInstance().setUserNickName("");
        MainActivity main = StartUser.openMineTab();

        TextView nickname = main.findViewById(R.id.et_nick_name);
        assertTrue(nickname.isShown());
        assertEquals("", nickname.getText().toString());
        assertEquals("请输入您的昵称", String.valueOf(nickname.getHint()));
    }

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
}
