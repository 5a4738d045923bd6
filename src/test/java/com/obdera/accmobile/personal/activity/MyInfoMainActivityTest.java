package com.obdera.accmobile.personal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.ui.MainActivity;
import com.obdera.accmobile.app.ui.StartUser;
import com.obdera.accmobile.livegroup.UserInfoFragment;
import com.obdera.accmobile.personal.bean.PersonRefreshEvent;
import com.obdera.accmobile.personal.bean.UserData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import org.simple.eventbus.EventBus;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * A user's profile page (the Mine tab's avatar opens it with the user's id, as
 * NavigationHelper.openMyInfo does) asks the server for that user's home info and shows the signature and the
 * follow and fan counts; a failed request says so.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MyInfoMainActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    private MyInfoMainActivity open(Intent intent, final String done) throws Exception {
        MyInfoMainActivity activity = Robolectric.buildActivity(MyInfoMainActivity.class, intent).setup().get();
        TextView fans = (TextView) activity.findViewById(R.id.text_fans);
        // Shown: the fans count given; failed: the failure toast once the request went out.
        ServerStandIn.runUntil(() -> done != null ? done.equals(fans.getText().toString())
                : "获取失败".equals(ShadowToast.getTextOfLatestToast()) && received() != null);
        return activity;
    }

    private StubServer.Request received() {
        return servers.request("/MY_HOME_URL");
    }

    @Test
    public void theUsersHomeInfoIsShown() throws Exception {
        servers.answer("MY_HOME_URL", "{\"code\":\"1\",\"memberHome\":{\"uid\":\"u5\","
                + "\"remark\":\"Studying for the CPA\",\"followCount\":\"12\",\"followMeCount\":\"34\",\"memImg\":\"\"}}");

        // The signed-in user taps the avatar on the Mine tab, as laid out on a 1080x1920 screen.
        AppPreferences.getInstance().setLogin(true);
        AppPreferences.getInstance().setUserNickName("Zhang");
        SessionFacade.saveDeviceId("u5");
        MainActivity main = StartUser.openMineTab();
        StartUser.tap(main.findViewById(R.id.identity_avatar));
        MyInfoMainActivity activity = open(shadowOf(main).getNextStartedActivity(), "粉丝  34");

        StubServer.Request request = received();
        assertNotNull(servers.requests().toString(), request);
        assertEquals("u5", request.param("userID"));
        assertEquals("Studying for the CPA", activity.remarkText.getText().toString());
        assertEquals("关注  12", ((TextView) activity.findViewById(R.id.text_follow_count)).getText().toString());
        assertEquals("粉丝  34", ((TextView) activity.findViewById(R.id.text_fans)).getText().toString());

        // The info tab shows each of the user's data under its own row.
        UserData data = new UserData();
        data.setNickName("Zhang");
        data.setSex("男");
        ((UserInfoFragment<?>) activity.getSupportFragmentManager().getFragments().get(1)).bindUserData(data);
        assertEquals("Zhang", under(activity.findViewById(R.id.nickname_layout)));
        assertEquals("男", under(activity.findViewById(R.id.gender_layout)));
    }

    private static String under(View row) {
        ViewGroup list = (ViewGroup) row.getParent();
        return ((TextView) list.getChildAt(list.indexOfChild(row) + 1)).getText().toString();
    }

    @Test
    public void aFailedRequestSaysSo() throws Exception {
        open(new Intent(RuntimeEnvironment.getApplication(), MyInfoMainActivity.class).putExtra("uid", "u5"), null);

        assertNotNull(servers.requests().toString(), received());
        assertEquals("获取失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aProfileEditedElsewhereIsShownAnew() throws Exception {
        servers.answer("MY_HOME_URL", "{\"code\":\"1\",\"memberHome\":{\"uid\":\"u5\","
                + "\"remark\":\"Studying for the CPA\",\"followCount\":\"12\",\"followMeCount\":\"34\",\"memImg\":\"\"}}");
        MyInfoMainActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), MyInfoMainActivity.class)
                .putExtra("uid", "u5"), "粉丝  34");

        // The edit screen saves a new signature and tells the screens that show the profile.
        servers.answer("MY_HOME_URL", "{\"code\":\"1\",\"memberHome\":{\"uid\":\"u5\","
                + "\"remark\":\"Passed the CPA\",\"followCount\":\"12\",\"followMeCount\":\"34\",\"memImg\":\"\"}}");
        EventBus.getDefault().post(new PersonRefreshEvent(), "person_refresh");
        ServerStandIn.runUntil(() -> "Passed the CPA".equals(activity.remarkText.getText().toString()));

        assertEquals("Passed the CPA", activity.remarkText.getText().toString());
    }
}
