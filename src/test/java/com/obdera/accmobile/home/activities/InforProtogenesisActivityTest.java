package com.obdera.accmobile.home.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.home.entity.ColunmBean;
import com.obdera.accmobile.home.entity.InforBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * A news column lists its articles from the server by title, and tapping one opens the
 * article; a column without articles shows the empty text.
 */
@RunWith(RobolectricTestRunner.class)
public class InforProtogenesisActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    /** Opens the column as the home feed's column entries do and waits for the list request's answer. */
    private InforProtogenesisActivity<?> openColumn() throws Exception {
        ColunmBean column = new ColunmBean();
        column.setDisID("77");
        column.setDisItemName("Tax news");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InforProtogenesisActivity.class)
                .putExtra("columnBean", column).putExtra("viewType", 3);
        InforProtogenesisActivity<?> activity = Robolectric.buildActivity(InforProtogenesisActivity.class, intent).setup().get();
        ServerStandIn.runUntil(() -> activity.loadingView.get_view().getVisibility() != View.VISIBLE);
        return activity;
    }

    @Test
    public void theColumnsArticlesAreListedAndOneOpensOnATap() throws Exception {
        servers.answer("GET_DIS_MESSAGE_LIST", "{\"code\":1,\"newsList\":["
                + "{\"newsID\":\"n1\",\"newsTitle\":\"VAT rates change\",\"newsUptime\":\"2026-12-01 10:00:00\"},"
                + "{\"newsID\":\"n2\",\"newsTitle\":\"New audit rules\",\"newsUptime\":\"2026-12-02 10:00:00\"}]}");

        InforProtogenesisActivity<?> activity = openColumn();

        StubServer.Request request = null;
        for (StubServer.Request received : servers.requests()) {
            if (received.path.equals("/GET_DIS_MESSAGE_LIST")) {
                request = received;
            }
        }
        assertNotNull(servers.requests().toString(), request);
        assertEquals("77", request.param("disID"));
        assertEquals("1", request.param("pageNumStart"));
        assertEquals(2, activity.newsList.size());
        RecyclerView list = activity.recyclerView;
        // The title bar heads the screen, above the list.
        int[] title = new int[2];
        int[] top = new int[2];
        activity.findViewById(R.id.title_text).getLocationOnScreen(title);
        list.getLocationOnScreen(top);
        assertTrue(title[1] + " " + top[1], title[1] < top[1]);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The list's first row is its pull-to-refresh header; the first article follows.
        View row = list.getChildAt(1);
        assertEquals("VAT rates change", ((TextView) row.findViewById(R.id.title)).getText().toString());
        row.performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(InfoH5DetailNewAcitivty.class.getName(), opened.getComponent().getClassName());
        assertEquals("n1", ((InforBean) opened.getSerializableExtra("inforBean")).getNewsID());
    }

    @Test
    public void aColumnWithoutArticlesShowsTheEmptyText() throws Exception {
        servers.answer("GET_DIS_MESSAGE_LIST", "{\"code\":1,\"newsList\":[]}");

        InforProtogenesisActivity<?> activity = openColumn();

        assertEquals(View.VISIBLE, activity.errorView.get_view().getVisibility());
        assertEquals(1, countTexts(activity.errorView.get_view(), activity.getString(R.string.forum_empty)));
    }

    /** A pull-to-refresh that brings no articles ends its spinner and keeps the articles listed. */
    @Test
    public void anEmptyRefreshEndsItsSpinnerAndKeepsTheList() throws Exception {
        servers.answer("GET_DIS_MESSAGE_LIST", "{\"code\":1,\"newsList\":["
                + "{\"newsID\":\"n1\",\"newsTitle\":\"VAT rates change\",\"newsUptime\":\"2026-12-01 10:00:00\"}]}");
        InforProtogenesisActivity<?> activity = openColumn();
        servers.answer("GET_DIS_MESSAGE_LIST", "{\"code\":1,\"newsList\":[]}");

        activity.recyclerView.refresh();
        ServerStandIn.runUntil(() -> !activity.recyclerView.isRefreshing());

        assertFalse(activity.recyclerView.isRefreshing());
        assertFalse(activity.isRefreshing);
        assertEquals(1, activity.newsList.size());
    }

    private static int countTexts(View view, String text) {
        int count = view instanceof TextView && text.equals(((TextView) view).getText().toString()) ? 1 : 0;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                count += countTexts(group.getChildAt(i), text);
            }
        }
        return count;
    }
}
