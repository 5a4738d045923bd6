package com.obdera.accmobile.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.framework.crypto.CryptoUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * Registering on the web registration page: the screen opens the page, and when the page
 * reports the new account (through the screen's JavaScript bridge) the app signs in with it.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Before
    public void startServer() throws Exception {
        AppPreferences.getInstance().setLogin(false);
    }

    @Test
    public void theNewAccountReportedByThePageIsSignedIn() throws Exception {
        servers.answer("doorman/op", "{\"success\":\"true\",\"result\":{\"code\":\"0\",\"ssouid\":\"99003\","
                + "\"sid\":\"sid-r\",\"username\":\"13812345678\"}}");
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();

        Uri page = Uri.parse(activity.webView.getUrl());
        assertEquals("/USER_REGISTER", page.getPath());
        assertEquals("7", page.getQueryParameter("mobileFlag"));

        activity.jsInterface.getClass().getMethod("registerFinished", String.class).invoke(activity.jsInterface,
                "{\"code\":\"0\",\"userName\":\"13812345678\",\"ssouid\":\"99003\",\"pwd\":\""
                        + CryptoUtil.encrypt("abc12345") + "\",\"mobile\":\"" + CryptoUtil.encrypt("13812345678") + "\"}");
        ServerStandIn.runUntil(() -> activity.isFinishing());

        List<StubServer.Request> logins = new ArrayList<>();
        for (StubServer.Request request : servers.requests()) {
            if ("+/appLogin/userLogin".equals(request.param("appName"))) {
                logins.add(request);
            }
        }
        assertEquals(servers.requests().toString(), 1, logins.size());
        assertEquals("13812345678", logins.get(0).param("username"));
        assertEquals("abc12345", logins.get(0).param("passwd"));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
