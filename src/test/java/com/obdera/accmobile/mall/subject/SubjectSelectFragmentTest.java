package com.obdera.accmobile.mall.subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.ui.MainActivity;
import com.obdera.framework.util.ConfigManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Job 17: the Mall tab of the main screen asks the gateway for the subjects of the chosen exam
 * category and shows them as its tabs; a failed request shows the error view, and without a category
 * nothing is asked for.
 */
@RunWith(RobolectricTestRunner.class)
public class SubjectSelectFragmentTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        server = new StubServer(data.getRoot()).start();
        ConfigManager.getInstance().setServerBase(server.getBaseUrl());
    }

    @After
    public void stopServer() {
        // The app's preferences outlive the test.
        AppPreferences.getInstance().setTutorshipCourseEduId("");
        ConfigManager.getInstance().setServerBase(null);
        server.stop();
    }

    @Test
    public void theCategorysSubjectsBecomeTheMallsTabs() throws Exception {
        File answer = new File(data.getRoot(), "doorman/op");
        answer.getParentFile().mkdirs();
        Files.write(answer.toPath(), ("{\"success\":true,\"result\":["
                + "{\"selEduSubjectName\":\"Recommended\",\"eduSubjectId\":\"0\",\"type\":\"1\",\"courseEduId\":\"77\"},"
                + "{\"selEduSubjectName\":\"All\",\"eduSubjectId\":\"0\",\"type\":\"2\",\"courseEduId\":\"77\"},"
                + "{\"selEduSubjectName\":\"Tax law\",\"eduSubjectId\":\"501\",\"type\":\"3\",\"courseEduId\":\"77\"}]}")
                .getBytes(StandardCharsets.UTF_8));
        AppPreferences.getInstance().setTutorshipCourseEduId("77");

        SubjectSelectFragment mall = openMall();
        TabLayout tabs = (TabLayout) mall.getView().findViewById(R.id.tabs);
        waitFor(() -> tabs.getTabCount() == 3);

        StubServer.Request request = null;
        for (StubServer.Request received : server.getRequests()) {
            if ("+/home/getSubjectListByCourseEduID".equals(received.param("appName"))) {
                request = received;
            }
        }
        assertNotNull(server.getRequests().toString(), request);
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
        waitFor(() -> "接口调用错误".equals(message.getText().toString()));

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
        for (StubServer.Request request : server.getRequests()) {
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

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
