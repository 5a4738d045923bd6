package com.obdera.accmobile.home.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * My live classes (opened from the Live tab) lists the classes the server names for the
 * user; without an answer it shows the empty-list message instead.
 */
@RunWith(RobolectricTestRunner.class)
public class MyLiveClassActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Test
    public void myLiveClassesAreListed() throws Exception {
        servers.answer("GETMYLIVECLASSLIST", "{\"code\":1,\"result\":["
                + "{\"id\":11,\"courseName\":\"Tax live\",\"starttime\":\"2026-12-20 19:00:00\",\"playFlag\":2,\"isFree\":1},"
                + "{\"id\":12,\"courseName\":\"Audit live\",\"starttime\":\"2026-12-21 19:00:00\",\"playFlag\":2,\"isFree\":0}]}");

        MyLiveClassActivity activity = open();

        StubServer.Request request = null;
        for (StubServer.Request received : servers.requests()) {
            if (received.path.equals("/GETMYLIVECLASSLIST")) {
                request = received;
            }
        }
        assertNotNull(servers.requests().toString(), request);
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
        ServerStandIn.runUntil(() -> activity.recyclerView.getVisibility() == View.VISIBLE
                || activity.errorView.get_view().getVisibility() == View.VISIBLE);
        return activity;
    }
}
