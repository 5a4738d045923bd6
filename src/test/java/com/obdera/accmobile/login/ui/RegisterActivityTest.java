package com.obdera.accmobile.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.net.Uri;
import android.os.Looper;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.framework.crypto.CryptoUtil;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * Job 4: registering on the web registration page: the screen opens the page, and when the page
 * reports the new account (through the screen's JavaScript bridge) the app signs in with it.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        server = new StubServer(data.getRoot()).start();
        ConfigManager.getInstance().setServerBase(server.getBaseUrl());
        AppPreferences.getInstance().setLogin(false);
    }

    @After
    public void stopServer() {
        ConfigManager.getInstance().setServerBase(null);
        server.stop();
    }

    @Test
    public void theNewAccountReportedByThePageIsSignedIn() throws Exception {
        File answer = new File(data.getRoot(), "doorman/op");
        answer.getParentFile().mkdirs();
        Files.write(answer.toPath(), ("{\"success\":\"true\",\"result\":{\"code\":\"0\",\"ssouid\":\"99003\","
                + "\"sid\":\"sid-r\",\"username\":\"13812345678\"}}").getBytes(StandardCharsets.UTF_8));
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();

        Uri page = Uri.parse(activity.webView.getUrl());
        assertEquals("/USER_REGISTER", page.getPath());
        assertEquals("7", page.getQueryParameter("mobileFlag"));

        activity.jsInterface.getClass().getMethod("registerFinished", String.class).invoke(activity.jsInterface,
                "{\"code\":\"0\",\"userName\":\"13812345678\",\"ssouid\":\"99003\",\"pwd\":\""
                        + CryptoUtil.encrypt("abc12345") + "\",\"mobile\":\"" + CryptoUtil.encrypt("13812345678") + "\"}");
        long deadline = System.currentTimeMillis() + 10000;
        while (!activity.isFinishing() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        List<StubServer.Request> logins = new ArrayList<>();
        for (StubServer.Request request : server.getRequests()) {
            if ("+/appLogin/userLogin".equals(request.param("appName"))) {
                logins.add(request);
            }
        }
        assertEquals(server.getRequests().toString(), 1, logins.size());
        assertEquals("13812345678", logins.get(0).param("username"));
        assertEquals("abc12345", logins.get(0).param("passwd"));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
