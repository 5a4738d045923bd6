package com.telnofen.questionlibray.phone.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * The waiting questions screen asks the Q&A server for its topics and opens one tab for each, after
 * an "all" tab; when the request fails it shows the error view.
 */
@RunWith(RobolectricTestRunner.class)
public class WaitAnswerActivityTest {

    private static final String TOPICS = "school/taxFaq/topic/getTopicList";

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    private WaitAnswerActivity openAndWait() throws InterruptedException {
        WaitAnswerActivity activity = Robolectric.buildActivity(WaitAnswerActivity.class).setup().get();
        ServerStandIn.runUntil(() -> activity.viewPager.getAdapter() != null
                || activity.errorView.get_view().getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void theTopicsFromTheServerBecomeTabsAfterAll() throws Exception {
        servers.answer(TOPICS, "{\"code\":\"1\",\"topicList\":["
                + "{\"topicID\":\"41\",\"topicName\":\"VAT\"},{\"topicID\":\"42\",\"topicName\":\"Payroll\"}]}");

        WaitAnswerActivity activity = openAndWait();

        StubServer.Request request = servers.request("/" + TOPICS);
        assertNotNull(servers.requests().toString(), request);
        assertEquals("200", request.param("endNum"));
        assertNotNull(request.param("pkey"));
        assertEquals("待回答", activity.titleBar.getTitle_text().getText().toString());
        assertEquals(3, activity.tabLayout.getTabCount());
        assertEquals("全部", activity.tabLayout.getTabAt(0).getText().toString());
        assertEquals("VAT", activity.tabLayout.getTabAt(1).getText().toString());
        assertEquals("Payroll", activity.tabLayout.getTabAt(2).getText().toString());
    }

    @Test
    public void aFailedTopicRequestShowsTheErrorView() throws Exception {
        WaitAnswerActivity activity = openAndWait();

        assertNotNull(servers.requests().toString(), servers.request("/" + TOPICS));
        assertEquals(View.VISIBLE, activity.errorView.get_view().getVisibility());
        assertEquals(null, activity.viewPager.getAdapter());
    }
}
