package com.obdera.accmobile.home.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.os.Looper;
import android.view.View;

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

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.StubServer;

/**
 * Job 15: the check-in screen signs the user in on opening and shows the coins won, then asks for
 * the month's check-in days; a failed sign-in shows the failure text.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {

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
        ConfigManager.getInstance().setServerBase(null);
        server.stop();
    }

    private StubServer.Request received(String path) {
        for (StubServer.Request request : server.getRequests()) {
            if (request.path.equals(path)) {
                return request;
            }
        }
        return null;
    }

    /** Lets the main looper run until the month's check-in days are asked for (the screen's last request). */
    private StubServer.Request awaitMonthRequest() throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (received("/GET_SIGNED_DATE") == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return received("/GET_SIGNED_DATE");
    }

    @Test
    public void aSignInShowsTheCoinsWonAndAsksForTheMonth() throws Exception {
        Files.write(new File(data.getRoot(), "GET_SIGN_IN").toPath(),
                "{\"code\":1,\"msg\":\"ok\",\"isSign\":1,\"gold\":25,\"goldCnt\":300}".getBytes(StandardCharsets.UTF_8));

        SignInActivity<?> activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        StubServer.Request month = awaitMonthRequest();

        assertNotNull(server.getRequests().toString(), month);
        StubServer.Request signIn = received("/GET_SIGN_IN");
        assertNotNull(server.getRequests().toString(), signIn);
        assertNotNull(signIn.param("pkey"));
        assertEquals("恭喜获得25枚金币", activity.signInCountView.getText().toString());
        assertEquals("300金币", activity.signStateView.getText().toString());
        assertEquals(View.VISIBLE, activity.contentLayout.getVisibility());
        assertNotNull(month.param("startDate"));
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
