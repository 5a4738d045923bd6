package com.obdera.accmobile.mall.subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.ui.MainActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * Job 17: the Mall tab of the main screen asks the gateway for the subjects of the chosen exam
 * category and shows them as its tabs; a failed request shows the error view, and without a category
 * nothing is asked for.
 */
@RunWith(RobolectricTestRunner.class)
public class SubjectSelectFragmentTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @After
    public void stopServer() {
        // The app's preferences outlive the test.
        AppPreferences.getInstance().setTutorshipCourseEduId("");
    }

    @Test
    public void theCategorysSubjectsBecomeTheMallsTabs() throws Exception {
        servers.answer("doorman/op", "{\"success\":true,\"result\":["
                + "{\"selEduSubjectName\":\"Recommended\",\"eduSubjectId\":\"0\",\"type\":\"1\",\"courseEduId\":\"77\"},"
                + "{\"selEduSubjectName\":\"All\",\"eduSubjectId\":\"0\",\"type\":\"2\",\"courseEduId\":\"77\"},"
                + "{\"selEduSubjectName\":\"Tax law\",\"eduSubjectId\":\"501\",\"type\":\"3\",\"courseEduId\":\"77\"}]}");
        AppPreferences.getInstance().setTutorshipCourseEduId("77");

        SubjectSelectFragment mall = openMall();
        TabLayout tabs = (TabLayout) mall.getView().findViewById(R.id.tabs);
        ServerStandIn.runUntil(() -> tabs.getTabCount() == 3);

        StubServer.Request request = null;
        for (StubServer.Request received : servers.requests()) {
            if ("+/home/getSubjectListByCourseEduID".equals(received.param("appName"))) {
                request = received;
            }
        }
        assertNotNull(servers.requests().toString(), request);
        assertEquals("77", request.param("courseEduId"));
        assertEquals(3, tabs.getTabCount());
        assertEquals("Tax law", tabs.getTabAt(2).getText().toString());
        assertEquals(3, mall.viewPager.getAdapter().getCount());
    }

    @Test
    public void aFailedRequestShowsTheErrorView() throws Exception {
        AppPreferences.getInstance().setTutorshipCourseEduId("77");

        SubjectSelectFragment mall = openMall();
        View error = mall.loadingView5.getErrorView().get_view();
        TextView message = (TextView) error.findViewById(R.id.tv_fail_message);
        // No answer file: the gateway answers 404, and the request fails.
        ServerStandIn.runUntil(() -> "接口调用错误".equals(message.getText().toString()));

        assertEquals("接口调用错误", message.getText().toString());
        assertEquals(View.VISIBLE, error.getVisibility());
        assertNull(mall.subjects);
    }

    @Test
    public void withoutAnExamCategoryNoSubjectsAreAskedFor() throws Exception {
        AppPreferences.getInstance().setTutorshipCourseEduId("");

        SubjectSelectFragment mall = openMall();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, mall.loadingView5.getErrorView().get_view().getVisibility());
        assertEquals(mall.getString(R.string.no_result_teachers),
                ((TextView) mall.loadingView5.getErrorView().get_view().findViewById(R.id.tv_fail_message)).getText().toString());
        for (StubServer.Request request : servers.requests()) {
            assertNotEquals("+/home/getSubjectListByCourseEduID", request.param("appName"));
        }
    }

    /** The main screen with its Mall tab, as the app starts it. */
    private static SubjectSelectFragment openMall() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SubjectSelectFragment) {
                return (SubjectSelectFragment) fragment;
            }
        }
        throw new AssertionError("no Mall tab");
    }
}
