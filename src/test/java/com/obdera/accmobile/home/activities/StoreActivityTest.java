package com.obdera.accmobile.home.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.os.Looper;
import android.view.View;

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
 * Job 15: the gold-coin store signs the user in to the store with the server and opens the page
 * the server hands back; a refused sign-in shows the error view.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        server = new StubServer(data.getRoot()).start();
        ConfigManager.getInstance().setServerBase(server.getBaseUrl());
        AppPreferences.getInstance().setLogin(true);
        AppPreferences.getInstance().setUusid("88123");
    }

    @After
    public void stopServer() {
        ConfigManager.getInstance().setServerBase(null);
        server.stop();
    }

    /** Lets the main looper run until the store sign-in's answer has been handled. */
    private StubServer.Request signIn(java.util.function.BooleanSupplier handled) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!handled.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        for (StubServer.Request request : server.getRequests()) {
            if (request.path.equals("/DUIBALOGN")) {
                return request;
            }
        }
        return null;
    }

    @Test
    public void theStorePageTheServerHandsBackIsOpened() throws Exception {
        Files.write(new File(data.getRoot(), "DUIBALOGN").toPath(),
                "{\"code\":\"1\",\"msg\":\"http://store.example/autologin?t=42\"}".getBytes(StandardCharsets.UTF_8));

        final StoreActivity<?> activity = Robolectric.buildActivity(StoreActivity.class).setup().get();
        StubServer.Request request = signIn(() -> activity.url != null);

        assertNotNull(server.getRequests().toString(), request);
        assertEquals("88123", request.param("wwwuid"));
        assertNotNull(request.param("pkey"));
        assertEquals("http://store.example/autologin?t=42", activity.url);
    }

    @Test
    public void aRefusedSignInShowsTheErrorView() throws Exception {
        Files.write(new File(data.getRoot(), "DUIBALOGN").toPath(),
                "{\"code\":\"0\",\"msg\":\"closed\"}".getBytes(StandardCharsets.UTF_8));

        final StoreActivity<?> activity = Robolectric.buildActivity(StoreActivity.class).setup().get();
        signIn(() -> activity.errorView.get_view().getVisibility() == View.VISIBLE);

        assertEquals("金币商城", activity.titleBar.getTitle_text().getText().toString());
        assertEquals(View.VISIBLE, activity.errorView.get_view().getVisibility());
    }
}
