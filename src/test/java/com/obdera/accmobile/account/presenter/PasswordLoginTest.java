package com.obdera.accmobile.account.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.os.Looper;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.framework.util.ConfigManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import stubserver.StubServer;

/**
 * Job 2: signing in with account and password (what the login screens and the splash's auto-login
 * call) posts the user name to the doorman gateway, and a successful answer signs the user in.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private StubServer server;
    private String outcome;

    @Before
    public void startServer() throws Exception {
        Object current = ActivityThread.currentApplication();
        assertTrue(current instanceof ModelApplication);
        RuntimeEnvironment.application = (ModelApplication) current;
        server = new StubServer(data.getRoot()).start();
        ConfigManager.getInstance().setServerBase(server.getBaseUrl());
    }

    @After
    public void stopServer() {
        ConfigManager.getInstance().setServerBase(null);
        server.stop();
    }

    @Test
    public void aSuccessfulAnswerSavesTheSessionAndTellsTheCallback() throws Exception {
        File answer = new File(data.getRoot(), "doorman/op");
        answer.getParentFile().mkdirs();
        Files.write(answer.toPath(), ("{\"success\":\"true\",\"result\":{\"code\":\"0\",\"ssouid\":\"88123\","
                + "\"sid\":\"sid-42\",\"username\":\"zhangsan\",\"fullname\":\"Zhang San\"}}")
                .getBytes(StandardCharsets.UTF_8));

        new LoginManager(new LoginManager.LoginCallback() {
            @Override
            public void onLoginFailed(int code) {
                outcome = "failed " + code;
            }

            @Override
            public void onLoginSuccess() {
                outcome = "success";
            }

            @Override
            public void onSubscribed(Disposable disposable) {
            }
        }).login("zhangsan", "secret1");
        long deadline = System.currentTimeMillis() + 10000;
        while (outcome == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        // The app's start-up work may send its own requests to the gateway too; the sign-in is the one
        // whose operation is the login.
        List<StubServer.Request> logins = new ArrayList<>();
        for (StubServer.Request request : server.getRequests()) {
            if ("+/appLogin/userLogin".equals(request.param("appName"))) {
                logins.add(request);
            }
        }
        assertEquals(1, logins.size());
        assertEquals("/doorman/op", logins.get(0).path);
        assertEquals("zhangsan", logins.get(0).param("username"));
        assertEquals("secret1", logins.get(0).param("passwd"));
        assertEquals("success", outcome);
        assertEquals("88123", SessionFacade.getUid());
        assertEquals("sid-42", SessionFacade.getSessionToken());
        assertEquals("zhangsan", AppPreferences.getInstance().getUserName());
    }
}
