package com.obdera.accmobile.home.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.obdera.accmobile.app.ui.StartUser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * The check-in screen signs the user in on opening and shows the coins won, then asks for
 * the month's check-in days, and 关闭 closes it; a failed sign-in shows the failure text.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    private StubServer.Request received(String path) {
        for (StubServer.Request request : servers.requests()) {
            if (request.path.equals(path)) {
                return request;
            }
        }
        return null;
    }

    /** Lets the main looper run until the month's check-in days are asked for (the screen's last request). */
    private StubServer.Request awaitMonthRequest() throws Exception {
        ServerStandIn.runUntil(() -> received("/GET_SIGNED_DATE") != null);
        return received("/GET_SIGNED_DATE");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aSignInShowsTheCoinsWonAndAsksForTheMonth() throws Exception {
        servers.answer("GET_SIGN_IN", "{\"code\":1,\"msg\":\"ok\",\"isSign\":1,\"gold\":25,\"goldCnt\":300}");

        SignInActivity<?> activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        StubServer.Request month = awaitMonthRequest();

        assertNotNull(servers.requests().toString(), month);
        StubServer.Request signIn = received("/GET_SIGN_IN");
        assertNotNull(servers.requests().toString(), signIn);
        assertNotNull(signIn.param("pkey"));
        assertEquals("恭喜获得25枚金币", activity.signInCountView.getText().toString());
        assertEquals("300金币", activity.signStateView.getText().toString());
        assertEquals(View.VISIBLE, activity.contentLayout.getVisibility());
        assertNotNull(month.param("startDate"));

        StartUser.tapShown(activity, "关闭");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedSignInShowsTheFailureText() throws Exception {
        SignInActivity<?> activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        assertNotNull(awaitMonthRequest());

        assertEquals(SignInActivity.SIGN_IN_FAIL_MSG.toString(), activity.signStateView.getText().toString());
        assertEquals(View.VISIBLE, activity.signStateView.getVisibility());
        assertEquals(View.GONE, activity.userStateView.getVisibility());
    }
}
