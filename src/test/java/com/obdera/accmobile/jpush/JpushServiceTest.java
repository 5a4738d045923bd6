package com.obdera.accmobile.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.os.Looper;

import com.obdera.accmobile.app.common.AppPreferences;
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
 * Job 53: after sign-in the push service asks the server for the user's push tags, hands them to
 * the push SDK (a stand-in here) and stops; signed out, it stops at once without asking.
 */
@RunWith(RobolectricTestRunner.class)
public class JpushServiceTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        server = new StubServer(data.getRoot()).start();
        ConfigManager.getInstance().setServerBase(server.getBaseUrl());
        AppPreferences.getInstance().setUusid("u5");
    }

    @After
    public void stopServer() {
        // The preferences outlive a test: the next ones start signed out again.
        AppPreferences.getInstance().setLogin(false);
        AppPreferences.getInstance().setUusid("");
        ConfigManager.getInstance().setServerBase(null);
        server.stop();
    }

    @Test
    public void signedInTheUsersTagsAreFetchedAndTheServiceStops() throws Exception {
        File answer = new File(data.getRoot(), "mobile/mobile/push/getPushTags.shtm");
        answer.getParentFile().mkdirs();
        Files.write(answer.toPath(), "{\"code\":1,\"tags\":[\"cpa\",\" \"]}".getBytes(StandardCharsets.UTF_8));
        AppPreferences.getInstance().setLogin(true);

        JpushService service = Robolectric.buildService(JpushService.class).create().get();
        long deadline = System.currentTimeMillis() + 10000;
        while (!shadowOf(service).isStoppedBySelf() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        StubServer.Request request = null;
        for (StubServer.Request received : server.getRequests()) {
            if (received.path.equals("/mobile/mobile/push/getPushTags.shtm")) {
                request = received;
            }
        }
        assertNotNull(server.getRequests().toString(), request);
        assertEquals("u5", request.param("userID"));
        assertNotNull(request.param("pkey"));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void signedOutTheServiceStopsWithoutAsking() {
        AppPreferences.getInstance().setLogin(false);

        JpushService service = Robolectric.buildService(JpushService.class).create().get();

        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(server.getRequests().stream().noneMatch(r -> r.path.endsWith("getPushTags.shtm")));
    }
}
