package com.obdera.accmobile.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.obdera.accmobile.app.common.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * After sign-in the push service asks the server for the user's push tags, hands them to
 * the push SDK (a stand-in here) and stops; signed out, it stops at once without asking.
 */
@RunWith(RobolectricTestRunner.class)
public class JpushServiceTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Before
    public void startServer() throws Exception {
        AppPreferences.getInstance().setUusid("u5");
    }

    @After
    public void stopServer() {
        // The preferences outlive a test: the next ones start signed out again.
        AppPreferences.getInstance().setLogin(false);
        AppPreferences.getInstance().setUusid("");
    }

    @Test
    public void signedInTheUsersTagsAreFetchedAndTheServiceStops() throws Exception {
        servers.answer("mobile/mobile/push/getPushTags.shtm", "{\"code\":1,\"tags\":[\"cpa\",\" \"]}");
        AppPreferences.getInstance().setLogin(true);

        JpushService service = Robolectric.buildService(JpushService.class).create().get();
        ServerStandIn.runUntil(() -> shadowOf(service).isStoppedBySelf());

        StubServer.Request request = null;
        for (StubServer.Request received : servers.requests()) {
            if (received.path.equals("/mobile/mobile/push/getPushTags.shtm")) {
                request = received;
            }
        }
        assertNotNull(servers.requests().toString(), request);
        assertEquals("u5", request.param("userID"));
        assertNotNull(request.param("pkey"));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void signedOutTheServiceStopsWithoutAsking() {
        AppPreferences.getInstance().setLogin(false);

        JpushService service = Robolectric.buildService(JpushService.class).create().get();

        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(servers.requests().stream().noneMatch(r -> r.path.endsWith("getPushTags.shtm")));
    }
}
