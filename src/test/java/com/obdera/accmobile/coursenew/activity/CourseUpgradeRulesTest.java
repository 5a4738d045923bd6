package com.obdera.accmobile.coursenew.activity;

import static com.obdera.accmobile.coursenew.activity.CourseUpgradeTest.bind;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.ui.widget.StatusView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import stubserver.ServerStandIn;

/**
 * The upgrade screen's rules: a failed request offers a retry, and the submit button refuses
 * when nothing can be upgraded or no class was picked.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseUpgradeRulesTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Before
    public void startServer() throws Exception {
        AppPreferences.getInstance().setUusid("88123");
    }

    @Test
    public void aFailedRequestShowsTheErrorWithRetry() throws Exception {
        final CourseUpgrade activity = Robolectric.buildActivity(CourseUpgrade.class).setup().get();
        final StatusView errorView = (StatusView) activity.errorView;
        ServerStandIn.runUntil(() -> errorView.get_view().getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, errorView.get_view().getVisibility());
        assertEquals("获取数据失败，请重试", errorView.getMessageView().getText().toString());
        assertEquals(View.VISIBLE, errorView.get_view().findViewById(R.id.btn_retry).getVisibility());
    }

    @Test
    public void coursesWithoutHigherClassesCannotBeSubmitted() throws Exception {
        CourseUpgrade activity = open("{\"success\":true,\"result\":[{\"detailId\":\"d7\","
                + "\"selEduSubjectName\":\"Tax law\",\"selCourseTitle\":\"Top class\",\"canUpgradeClassesList\":[]}]}");
        View row = bind(((LRecyclerViewAdapter) activity.recyclerView.getAdapter()).getInnerAdapter(), 0,
                activity.recyclerView).itemView;
        assertEquals(activity.getString(R.string.courese_nasubgrade),
                ((TextView) row.findViewById(R.id.tv_course_upgrade_hint)).getText().toString());

        activity.findViewById(R.id.submit_btn).performClick();
        assertEquals(activity.getString(R.string.nolessupgrade), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void noPickedClassIsRefused() throws Exception {
        CourseUpgrade activity = open("{\"success\":true,\"result\":[{\"detailId\":\"d7\",\"selEduSubjectName\":"
                + "\"Tax law\",\"selCourseTitle\":\"Basic class\",\"canUpgradeClassesList\":[{\"productid\":\"p3\"}]}]}");

        activity.findViewById(R.id.submit_btn).performClick();
        assertEquals(activity.getString(R.string.no_upgrade_lesson_select), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private CourseUpgrade open(String answer) throws Exception {
        servers.answer("doorman/op", answer);
        final CourseUpgrade activity = Robolectric.buildActivity(CourseUpgrade.class).setup().get();
        ServerStandIn.runUntil(() -> activity.recyclerView.getAdapter() != null);
        return activity;
    }
}
