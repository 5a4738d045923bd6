package com.obdera.accmobile.course.ui;

import static com.obdera.accmobile.coursenew.activity.CourseUpgradeTest.bind;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * A subject's errata list shows each corrigendum from the server; a tapped one is marked read
 * on the server and opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class CorrectListActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Before
    public void startServer() throws Exception {
        AppPreferences.getInstance().setUusid("88123");
    }

    private StubServer.Request request(String path) {
        StubServer.Request found = null;
        for (StubServer.Request received : servers.requests()) {
            if (received.path.equals(path)) {
                found = received;
            }
        }
        return found;
    }

    @Test
    public void aCorrigendumIsListedAndOpensItsPage() throws Exception {
        servers.answer("GET_ERRATA_LIST", "{\"code\":1,\"errataList\":["
                + "{\"corrigendumName\":\"Tax law textbook, chapter 2\",\"corrigendumID\":17,\"num\":3,"
                + "\"lastTime\":\"2026-12-01\"}]}");
        Activity course = Robolectric.buildActivity(Activity.class).setup().get();
        CorrectListActivity.start(course, "71");
        final CorrectListActivity activity = Robolectric.buildActivity(CorrectListActivity.class,
                shadowOf(course).getNextStartedActivity()).setup().get();
        ServerStandIn.runUntil(() -> activity.dataList.size() > 0);

        StubServer.Request list = request("/GET_ERRATA_LIST");
        assertNotNull(servers.requests().toString(), list);
        assertEquals(list.toString(), "71", list.param("eduSubjectID"));
        assertEquals("1", list.param("pageNumStart"));
        assertEquals("88123", list.param("uid"));
        LRecyclerView errata = (LRecyclerView) activity.findViewById(R.id.recyclerview);
        RecyclerView.Adapter rows = ((LRecyclerViewAdapter) errata.getAdapter()).getInnerAdapter();
        assertEquals(1, rows.getItemCount());
        View row = bind(rows, 0, errata).itemView;
        assertEquals("Tax law textbook, chapter 2", ((TextView) row.findViewById(R.id.tv_errata_course)).getText().toString());
        assertEquals("编号： 17", ((TextView) row.findViewById(R.id.tv_errata_code)).getText().toString());

        new ErrataItemClickListener(activity).onItemClick(row, 0);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals("Tax law textbook, chapter 2", page.getStringExtra("title"));
        Uri url = Uri.parse(page.getStringExtra("url"));
        assertTrue(url.toString(), url.getPath().endsWith("/ERRATA_DETAIL_INIT"));
        assertEquals("17", url.getQueryParameter("corrigendumID"));
        ServerStandIn.runUntil(() -> request("/UPDATE_ERRATA") != null);
        assertEquals("17", request("/UPDATE_ERRATA").param("corrigendumID"));
    }
}
