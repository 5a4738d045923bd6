package com.obdera.accmobile.coursejoint.activity;

import static com.obdera.accmobile.coursenew.activity.CourseUpgradeTest.bind;
import static com.obdera.accmobile.coursenew.activity.CourseUpgradeTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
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
 * The remedial-lesson page lists the albums the user may open, and a tapped album opens its
 * subject list for that album; going home from the success page at the end of the flow closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseJointRemedialActTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Before
    public void startServer() throws Exception {
        AppPreferences.getInstance().setUusid("88123");
    }

    @Test
    public void aTappedAlbumOpensItsSubjects() throws Exception {
        servers.answer("doorman/op", "{\"success\":true,\"result\":{\"lbCourses\":["
                + "{\"lbCourse\":\"Tax law album\",\"lbCourseId\":\"c9\",\"lbTabId\":3,\"vipCourse\":false,\"opened\":false},"
                + "{\"lbCourse\":\"Audit album\",\"lbCourseId\":\"c10\",\"lbTabId\":4}]}}");
        final CourseJointRemedialAct activity = Robolectric.buildActivity(CourseJointRemedialAct.class).setup().get();
        final LRecyclerView list = (LRecyclerView) activity.findViewById(R.id.course_remedial_list);
        ServerStandIn.runUntil(() -> list.getAdapter() != null);

        StubServer.Request request = find(servers.server(), "+/courseJoint/getRemedialCourseList");
        assertNotNull(servers.requests().toString(), request);
        assertEquals("88123", request.param("uid"));
        RecyclerView.Adapter rows = ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter();
        assertEquals(2, rows.getItemCount());
        View row = bind(rows, 0, list).itemView;
        assertEquals("Tax law album", ((TextView) row.findViewById(R.id.tv_course_item_name)).getText().toString());

        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseJointSubjectAct.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("tag_id", -1));
        assertEquals("c9", next.getStringExtra("course_id"));
        assertFalse(next.getBooleanExtra("vip", true));
    }

    @Test
    public void goingHomeFromTheSuccessPageClosesTheList() throws Exception {
        CourseJointRemedialAct list = Robolectric.buildActivity(CourseJointRemedialAct.class).setup().get();
        CourseJointSuccessAct success = Robolectric.buildActivity(CourseJointSuccessAct.class).setup().get();

        success.findViewById(R.id.course_joint_success_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(success.isFinishing());
        assertTrue(list.isFinishing());
    }
}
