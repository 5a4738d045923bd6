package com.obdera.accmobile.coursejoint.activity;

import static com.obdera.accmobile.coursenew.activity.CourseUpgradeTest.bind;
import static com.obdera.accmobile.coursenew.activity.CourseUpgradeTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.ui.StartUser;
import com.obdera.accmobile.shopping.bean.MailAddress;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * Opening a remedial album. The user checks a subject, confirms, gives the delivery address
 * the album needs (picked on the address list, which posts it back), and the order is sent; a
 * successful answer opens the success page. Without a checked subject the submit is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseJointSubjectActTest {

    private static final String SUBJECTS = "{\"success\":true,\"result\":{\"type\":\"2\",\"lb\":{\"showPost\":\"1\","
            + "\"lianbaoCourseList\":[{\"subjectList\":[{\"courseSubId\":\"12\",\"subname\":\"Tax law\","
            + "\"canOpenNum\":2,\"state\":\"0\"},{\"courseSubId\":\"15\",\"subname\":\"Audit\",\"canOpenNum\":2,"
            + "\"state\":\"0\"}]}]}}}";

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Before
    public void startServer() throws Exception {
        AppPreferences.getInstance().setUusid("88123");
        servers.answer("doorman/op", SUBJECTS);
    }

    private CourseJointSubjectAct open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseJointSubjectAct.class)
                .putExtra("tag_id", 3).putExtra("course_id", "c9").putExtra("vip", false);
        final CourseJointSubjectAct activity = Robolectric.buildActivity(CourseJointSubjectAct.class, intent).setup().get();
        ServerStandIn.runUntil(() -> find(servers.server(), "+/courseJoint/getSubjectCourseList") != null);
        ServerStandIn.runUntil(() -> rows(activity).getItemCount() > 0);
        return activity;
    }

    private static RecyclerView.Adapter rows(CourseJointSubjectAct activity) {
        LRecyclerView list = (LRecyclerView) activity.findViewById(R.id.course_subject_list);
        return ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter();
    }

    @Test
    public void aCheckedSubjectIsOpenedAtThePickedAddress() throws Exception {
        CourseJointSubjectAct activity = open();
        StubServer.Request list = find(servers.server(), "+/courseJoint/getSubjectCourseList");
        assertEquals("3", list.param("tagID"));
        assertEquals("c9", list.param("courseID"));
        // A title row, then the two subjects.
        assertEquals(3, rows(activity).getItemCount());
        View row = bind(rows(activity), 1, activity.findViewById(R.id.course_subject_list)).itemView;
        assertEquals("Tax law", ((TextView) row.findViewById(R.id.tv_subject_item_title)).getText().toString());
        row.performClick();

        StartUser.tap(activity.findViewById(R.id.course_subject_submit));
        activity.submitDialog.getDialog().getView().findViewById(R.id.tv_right).performClick();
        // The album is sent by post: no order until an address is picked.
        assertNotNull(activity.addressDialog);
        assertNull(find(servers.server(), "+/courseJoint/openCourse"));
        MailAddress address = new MailAddress();
        address.setFullAddress("1 Tax Road");
        address.setMobile("13800000000");
        address.setFullName("Zhang San");
        address.setPostHisID("501");
        EventBus.getDefault().post(address, "shopping_MailAddress");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.shopping_apply_address, "1 Tax Road  13800000000  Zhang San"),
                ((TextView) activity.findViewById(R.id.course_subject_select_address)).getText().toString());
        assertEquals("1 Tax Road  13800000000  Zhang San", activity.addressInfo);

        servers.answer("doorman/op", "{\"success\":true,\"result\":{\"code\":\"1\"}}");
        activity.findViewById(R.id.course_subject_submit).performClick();
        activity.submitDialog.getDialog().getView().findViewById(R.id.tv_right).performClick();
        ServerStandIn.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        StubServer.Request order = find(servers.server(), "+/courseJoint/openCourse");
        assertEquals("12,", order.param("courseSubIDs"));
        assertEquals("501", order.param("postHisID"));
        assertEquals("2", order.param("type"));
        assertEquals(CourseJointSuccessAct.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noCheckedSubjectIsRefused() throws Exception {
        CourseJointSubjectAct activity = open();

        activity.findViewById(R.id.course_subject_submit).performClick();
        assertEquals(activity.getString(R.string.course_joint_select_min_num), ShadowToast.getTextOfLatestToast());
        assertNull(activity.submitDialog);
    }
}
