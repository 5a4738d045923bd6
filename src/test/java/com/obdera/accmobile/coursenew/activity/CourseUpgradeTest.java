package com.obdera.accmobile.coursenew.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.shopping.activities.ConfirmOrderH5Act;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * Upgrading a class. The screen lists the user's courses that can be upgraded, a class picked
 * in a row's dialog is priced by the server, and the submit button opens the order for it.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseUpgradeTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Before
    public void startServer() throws Exception {
        AppPreferences.getInstance().setUusid("88123");
    }

    public static StubServer.Request find(StubServer server, String appName) {
        for (StubServer.Request request : server.getRequests()) {
            if (appName.equals(request.param("appName"))) {
                return request;
            }
        }
        return null;
    }

    public static RecyclerView.ViewHolder bind(RecyclerView.Adapter adapter, int position, View parent) {
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(parent.getContext()), 0);
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void aPickedClassIsPricedAndOrdered() throws Exception {
        servers.answer("doorman/op",
                "{\"success\":true,\"result\":[{\"detailId\":\"d7\",\"selEduSubjectName\":\"Tax law\","
                + "\"selCourseTitle\":\"Basic class\",\"canUpgradeClassesList\":[{\"productid\":\"p3\","
                + "\"selCourseTitle\":\"Excellent class\",\"price\":\"300\"}]}]}");
        final CourseUpgrade activity = Robolectric.buildActivity(CourseUpgrade.class).setup().get();
        ServerStandIn.runUntil(() -> activity.recyclerView.getAdapter() != null);

        StubServer.Request list = find(servers.server(), "+/upgrade/getCanUpgradeCourse");
        assertNotNull(servers.requests().toString(), list);
        assertEquals("88123", list.param("uid"));
        RecyclerView.Adapter rows = ((LRecyclerViewAdapter) activity.recyclerView.getAdapter()).getInnerAdapter();
        assertEquals(1, rows.getItemCount());
        View row = bind(rows, 0, activity.recyclerView).itemView;
        assertEquals("Tax law-Basic class", ((TextView) row.findViewById(R.id.tv_course_upgrade)).getText().toString());

        servers.answer("doorman/op",
                "{\"success\":true,\"result\":{\"code\":\"1\",\"money\":\"300\",\"msg\":\"Pay 300 to upgrade\"}}");
        row.findViewById(R.id.ll_course_upgrade_location).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView classes = (RecyclerView) dialog.findViewById(R.id.upgrade_list);
        View classRow = bind(classes.getAdapter(), 0, classes).itemView;
        classRow.performClick();
        ServerStandIn.runUntil(() -> "Pay 300 to upgrade".equals(activity.tipText.getText().toString()));

        assertEquals("p3_d7", find(servers.server(), "+/upgrade/getUpgradeMoney").param("courseParam"));
        assertEquals("Pay 300 to upgrade", activity.tipText.getText().toString());
        activity.findViewById(R.id.submit_btn).performClick();
        Intent order = shadowOf(activity).getNextStartedActivity();
        // What the screen said instead of opening the order, if it did not.
        assertNotNull(ShadowToast.getTextOfLatestToast(), order);
        assertEquals(ConfirmOrderH5Act.class.getName(), order.getComponent().getClassName());
        assertEquals("p3_d7", order.getStringExtra("courseParam"));
    }

}
