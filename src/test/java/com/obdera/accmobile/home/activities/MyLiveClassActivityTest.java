package com.obdera.accmobile.home.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.content.Intent;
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
 * Job 35: my live classes (opened from the Live tab) lists the classes the server names for the
 * user; without an answer it shows the empty-list message instead.
 */
@RunWith(RobolectricTestRunner.class)
public class MyLiveClassActivityTest {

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

    @Test
    public void myLiveClassesAreListed() throws Exception {
        Files.write(new File(data.getRoot(), "GETMYLIVECLASSLIST").toPath(), ("{\"code\":1,\"result\":["
                + "{\"id\":11,\"courseName\":\"Tax live\",\"starttime\":\"2026-12-20 19:00:00\",\"playFlag\":2,\"isFree\":1},"
                + "{\"id\":12,\"courseName\":\"Audit live\",\"starttime\":\"2026-12-21 19:00:00\",\"playFlag\":2,\"isFree\":0}]}")
                .getBytes(StandardCharsets.UTF_8));

        MyLiveClassActivity activity = open();

        StubServer.Request request = null;
        for (StubServer.Request received : server.getRequests()) {
            if (received.path.equals("/GETMYLIVECLASSLIST")) {
                request = received;
            }
        }
        assertNotNull(server.getRequests().toString(), request);
        assertNotNull(request.param("pkey"));
        assertEquals(View.VISIBLE, activity.recyclerView.getVisibility());
        assertEquals(2, activity.adapter.getItemCount());
        assertEquals("Audit live", activity.webCastList.get(1).getCourseName());
    }

    @Test
    public void aFailedRequestShowsTheEmptyMessage() throws Exception {
        MyLiveClassActivity activity = open();

        assertEquals(View.GONE, activity.recyclerView.getVisibility());
        assertEquals(View.VISIBLE, activity.errorView.get_view().getVisibility());
    }

    private MyLiveClassActivity open() throws InterruptedException {
        MyLiveClassActivity activity = Robolectric.buildActivity(MyLiveClassActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyLiveClassActivity.class)).setup().get();
        long deadline = System.currentTimeMillis() + 10000;
        while (activity.recyclerView.getVisibility() != View.VISIBLE
                && activity.errorView.get_view().getVisibility() != View.VISIBLE && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return activity;
    }
}
