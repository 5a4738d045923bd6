package com.obdera.accmobile.coursenew.activity;

import static com.obdera.accmobile.coursenew.activity.CourseUpgradeTest.bind;
import static com.obdera.accmobile.coursenew.activity.CourseUpgradeTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.mine.constants.FillInKeys;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


import stubserver.ServerStandIn;

/**
 * Extending the study period. The screen lists the courses that can be continued; the user
 * gives a reason for one and goes on to fill in the application with that course.
 */
@RunWith(RobolectricTestRunner.class)
public class ContinueStudyTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Before
    public void startServer() throws Exception {
        AppPreferences.getInstance().setUusid("88123");
    }

    @Test
    public void aReasonGivenForACourseGoesToTheApplication() throws Exception {
        servers.answer("doorman/op", "{\"success\":true,\"result\":[{\"courseEduId\":\"5\",\"xbxxCourseList\":["
                + "{\"nextCourseName\":\"Tax law 2027\",\"operateStatus\":\"\",\"courseEduID\":\"5\",\"proveType\":\"1\","
                + "\"proveValue\":\"v\",\"courseId\":\"c1\",\"courseMiddle\":\"m\",\"nextCourseid\":\"n1\","
                + "\"applyTypeList\":[{\"applyTypeName\":\"Failed exam\",\"applyTypeValue\":\"2\"}]},"
                + "{\"nextCourseName\":\"Audit 2027\",\"operateStatus\":\"1\"}]}]}");
        final ContinueStudy activity = Robolectric.buildActivity(ContinueStudy.class).setup().get();
        ServerStandIn.runUntil(() -> activity.recyclerView.getAdapter() != null);

        assertNotNull(servers.requests().toString(), find(servers.server(), "+/xbxx/getXbxxCourseInfo"));
        assertEquals("88123", find(servers.server(), "+/xbxx/getXbxxCourseInfo").param("uid"));
        RecyclerView.Adapter rows = ((LRecyclerViewAdapter) activity.recyclerView.getAdapter()).getInnerAdapter();
        assertEquals(2, rows.getItemCount());
        View done = bind(rows, 1, activity.recyclerView).itemView;
        assertEquals(activity.getString(R.string.continue_study_collected),
                ((TextView) done.findViewById(R.id.tv_status)).getText().toString());
        View open = bind(rows, 0, activity.recyclerView).itemView;
        assertEquals("Tax law 2027", ((TextView) open.findViewById(R.id.tv_name)).getText().toString());

        open.findViewById(R.id.container).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        LinearLayout tags = (LinearLayout) dialog.findViewById(R.id.ll_tags);
        assertEquals("Failed exam", ((TextView) tags.getChildAt(0)).getText().toString());
        tags.getChildAt(0).performClick();
        assertEquals("Failed exam", ((TextView) open.findViewById(R.id.tv_status)).getText().toString());

        activity.findViewById(R.id.btn_fill_in).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContinueStudyInfoFillIn.class.getName(), next.getComponent().getClassName());
        assertEquals(FillInKeys.FILL_IN_WITH_INFO, next.getStringExtra("from"));
        assertEquals("{\"refundCourseIds\":\"5_1_2_v_c1_m_Tax law 2027_n1\"}", next.getStringExtra("sourceData"));
    }
}
