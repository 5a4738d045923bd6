package com.obdera.accmobile.home.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * Lighting a medal needs a certificate picture: submitting without one is refused, nothing
 * is sent, and the next tap is not taken for a submission still under way.
 */
@RunWith(RobolectricTestRunner.class)
public class MedalLightActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Test
    public void submittingWithoutAPictureIsRefused() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MedalLightActivity.class)
                .putExtra("medalID", "7");
        MedalLightActivity activity = Robolectric.buildActivity(MedalLightActivity.class, intent).setup().get();
        int before = servers.requests().size();

        activity.titleBar.getRight_button().performClick();
        activity.titleBar.getRight_button().performClick();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请先选择图片！", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(0, activity.submitting);
        for (StubServer.Request request : servers.requests().subList(before, servers.requests().size())) {
            assertEquals(request.toString(), false, request.path.contains("MEDAL_STATE_CHANGE"));
        }
    }
}
