package com.obdera.accmobile.coursenew.activity;

import static com.obdera.accmobile.coursenew.activity.CourseUpgradeTest.bind;
import static com.obdera.accmobile.coursenew.activity.CourseUpgradeTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import stubserver.ServerStandIn;

/**
 * The study-extension records list the user's applications; a record opens its application
 * form.
 */
@RunWith(RobolectricTestRunner.class)
public class ContinueStudyRecordTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Before
    public void startServer() throws Exception {
        AppPreferences.getInstance().setUusid("88123");
    }

    @Test
    public void aRecordOpensItsApplication() throws Exception {
        servers.answer("doorman/op", "{\"success\":true,\"result\":[{\"applyId\":\"a42\",\"title\":\"Tax law 2027\","
                + "\"applyTime\":\"2026-12-01\",\"operateStatus\":\"1\"}]}");
        final ContinueStudyRecord activity = Robolectric.buildActivity(ContinueStudyRecord.class).setup().get();
        ServerStandIn.runUntil(() -> activity.recyclerView.getAdapter() != null);

        assertNotNull(servers.requests().toString(), find(servers.server(), "+/xbxx/xbxxApplyRecord"));
        assertEquals("88123", find(servers.server(), "+/xbxx/xbxxApplyRecord").param("uid"));
        RecyclerView.Adapter rows = ((LRecyclerViewAdapter) activity.recyclerView.getAdapter()).getInnerAdapter();
        assertEquals(1, rows.getItemCount());
        View row = bind(rows, 0, activity.recyclerView).itemView;
        assertEquals("Tax law 2027", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("2026-12-01", ((TextView) row.findViewById(R.id.tv_apply_time)).getText().toString());

        row.findViewById(R.id.tv_action).performClick();
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContinueStudyInfoFillIn.class.getName(), form.getComponent().getClassName());
        assertEquals("a42", form.getStringExtra("sourceData"));
    }
}
