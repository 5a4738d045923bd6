package com.obdera.accmobile.home.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.KeyEvent;
import android.view.View;

import com.obdera.accmobile.app.common.AppPreferences;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * The gold-coin store signs the user in to the store with the server and opens the page
 * the server hands back; a refused sign-in shows the error view.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Before
    public void startServer() throws Exception {
        AppPreferences.getInstance().setLogin(true);
        AppPreferences.getInstance().setUusid("88123");
    }

    /** Lets the main looper run until the store sign-in's answer has been handled. */
    private StubServer.Request signIn(java.util.function.BooleanSupplier handled) throws Exception {
        ServerStandIn.runUntil(() -> handled.getAsBoolean());
        for (StubServer.Request request : servers.requests()) {
            if (request.path.equals("/DUIBALOGN")) {
                return request;
            }
        }
        return null;
    }

    @Test
    public void theStorePageTheServerHandsBackIsOpened() throws Exception {
        servers.answer("DUIBALOGN", "{\"code\":\"1\",\"msg\":\"http://store.example/autologin?t=42\"}");

        final StoreActivity<?> activity = Robolectric.buildActivity(StoreActivity.class).setup().get();
        StubServer.Request request = signIn(() -> activity.url != null);

        assertNotNull(servers.requests().toString(), request);
        assertEquals("88123", request.param("wwwuid"));
        assertNotNull(request.param("pkey"));
        assertEquals("http://store.example/autologin?t=42", activity.url);
    }

    @Test
    public void aRefusedSignInShowsTheErrorView() throws Exception {
        servers.answer("DUIBALOGN", "{\"code\":\"0\",\"msg\":\"closed\"}");

        final StoreActivity<?> activity = Robolectric.buildActivity(StoreActivity.class).setup().get();
        signIn(() -> activity.errorView.get_view().getVisibility() == View.VISIBLE);

        assertEquals("金币商城", activity.titleBar.getTitle_text().getText().toString());
        assertEquals(View.VISIBLE, activity.errorView.get_view().getVisibility());
    }

    @Test
    public void aVolumeKeyLeavesTheStoreOpen() throws Exception {
        servers.answer("DUIBALOGN", "{\"code\":\"1\",\"msg\":\"http://store.example/autologin?t=42\"}");

        final StoreActivity<?> activity = Robolectric.buildActivity(StoreActivity.class).setup().get();
        signIn(() -> activity.url != null);
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));

        assertFalse(activity.isFinishing());
    }
}
