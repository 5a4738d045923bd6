package com.obdera.accmobile.school.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obdera.accmobile.R;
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
 * The teacher's score management lists the teacher's papers, newest first, with their
 * release state; a released paper opens its read-only scores, an unreleased one the score entry.
 */
@RunWith(RobolectricTestRunner.class)
public class RankManageActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Before
    public void startServer() throws Exception {
        AppPreferences.getInstance().setUserName("teacher1");
    }

    @Test
    public void thePapersAreListedNewestFirstAndOpenByTheirReleaseState() throws Exception {
        servers.answer("SCHOOL_GET_TEACHER_PAPER", "{\"code\":\"1\",\"paper\":["
                + "{\"paperID\":\"p1\",\"paperName\":\"October test\",\"updateTime\":\"2026-10-20 09:00:00\","
                + "\"isRelease\":\"1\"},"
                + "{\"paperID\":\"p2\",\"paperName\":\"November test\",\"updateTime\":\"2026-11-20 09:00:00\","
                + "\"isRelease\":\"0\"}]}");

        RankManageActivity<?> activity = Robolectric.buildActivity(RankManageActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.paper_list);
        ServerStandIn.runUntil(() -> list.getAdapter() != null);

        StubServer.Request request = servers.request("/SCHOOL_GET_TEACHER_PAPER");
        assertNotNull(servers.requests().toString(), request);
        assertEquals("teacher1", request.param("teacherID"));
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("November test", ((TextView) first.findViewById(R.id.name_view)).getText().toString());
        assertEquals("未发布", ((TextView) first.findViewById(R.id.tv_paper_status)).getText().toString());

        list.performItemClick(first, 0, 0);
        Intent entry = shadowOf(activity).getNextStartedActivity();
        assertEquals(EntryScoreActivity.class.getName(), entry.getComponent().getClassName());
        assertEquals("p2", entry.getStringExtra("paperID"));
        assertTrue(entry.getBooleanExtra("isJump", false));

        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent info = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaperInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("p1", info.getStringExtra("paperID"));
        assertFalse(info.hasExtra("isJump"));
    }
}
