package com.obdera.accmobile.jijiao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.jijiao.entity.LoginAccount;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.service.RegionService;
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
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Job 62: the process assessment asks for the signed-in student's tests and lists them by study
 * with each course's score and pass state; a failed request shows the error view.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseProcessActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        server = new StubServer(data.getRoot()).start();
        ConfigManager.getInstance().setServerBase(server.getBaseUrl());
        // The continuing-education database outlives a test: start with no saved account.
        for (LoginAccount account : RegionService.getAccounts()) {
            RegionService.deleteAccount(String.valueOf(account.getUid()), String.valueOf(account.getAreaId()));
        }
        LoginAccount account = new LoginAccount();
        account.setUid(501);
        account.setAreaId(20);
        account.setUserId(9001);
        RegionService.saveAccount(account);
        PageExtra.setUid("501");
        PageExtra.setAreaId("20");
    }

    @After
    public void stopServer() {
        ConfigManager.getInstance().setServerBase(null);
        server.stop();
    }

    private StubServer.Request find(String path) {
        for (StubServer.Request request : server.getRequests()) {
            if (request.path.equals(path)) {
                return request;
            }
        }
        return null;
    }

    private void runUntil(Callable<Boolean> done) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void theStudentsTestsAreListedByStudy() throws Exception {
        Files.write(new File(data.getRoot(), "GET_USER_PROCESS_TESTLIST_URL").toPath(), ("{\"code\":1,"
                + "\"studyProcessTests\":[{\"studyName\":\"2026 professional\",\"courseProcessTests\":["
                + "{\"courseId\":3,\"courseTitle\":\"Ethics\",\"testScore\":\"86\",\"passed\":1,"
                + "\"testCount\":3,\"testMinCount\":5}]}]}").getBytes(StandardCharsets.UTF_8));

        final CourseProcessActivity<?> activity = Robolectric.buildActivity(CourseProcessActivity.class).setup().get();
        runUntil(() -> activity.adapter != null);

        StubServer.Request request = find("/GET_USER_PROCESS_TESTLIST_URL");
        assertNotNull(server.getRequests().toString(), request);
        assertEquals("9001", request.param("userId"));
        assertEquals(1, activity.adapter.getGroupCount());
        View group = activity.adapter.getGroupView(0, true, null, activity.listView);
        assertEquals("2026 professional", ((TextView) group.findViewById(R.id.title)).getText().toString());
        View child = activity.adapter.getChildView(0, 0, true, null, activity.listView);
        assertEquals("Ethics", text(child, R.id.course_title));
        assertEquals("测试成绩：86", text(child, R.id.question_grade));
        assertEquals("已通过", text(child, R.id.asistantCode));
        assertEquals("已参加测试知识点个数3/至少需要测试知识点个数5", text(child, R.id.test_point_count));
    }

    @Test
    public void aFailedRequestShowsTheErrorView() throws Exception {
        final CourseProcessActivity<?> activity = Robolectric.buildActivity(CourseProcessActivity.class).setup().get();
        runUntil(() -> activity.errorView.get_view().getVisibility() == View.VISIBLE);

        assertNotNull(find("/GET_USER_PROCESS_TESTLIST_URL"));
        assertEquals(View.VISIBLE, activity.errorView.get_view().getVisibility());
        assertNull(activity.adapter);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
