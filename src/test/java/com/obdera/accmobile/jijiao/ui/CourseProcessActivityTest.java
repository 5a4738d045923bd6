package com.obdera.accmobile.jijiao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.jijiao.entity.LoginAccount;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.service.RegionService;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * The process assessment asks for the signed-in student's tests and lists them by study
 * with each course's score and pass state; a failed request shows the error view.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseProcessActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Before
    public void startServer() throws Exception {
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

    @Test
    public void theStudentsTestsAreListedByStudy() throws Exception {
        servers.answer("GET_USER_PROCESS_TESTLIST_URL", "{\"code\":1,"
                + "\"studyProcessTests\":[{\"studyName\":\"2026 professional\",\"courseProcessTests\":["
                + "{\"courseId\":3,\"courseTitle\":\"Ethics\",\"testScore\":\"86\",\"passed\":1,"
                + "\"testCount\":3,\"testMinCount\":5}]}]}");

        final CourseProcessActivity<?> activity = Robolectric.buildActivity(CourseProcessActivity.class).setup().get();
        ServerStandIn.runUntil(() -> activity.adapter != null);

        StubServer.Request request = servers.request("/GET_USER_PROCESS_TESTLIST_URL");
        assertNotNull(servers.requests().toString(), request);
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
        ServerStandIn.runUntil(() -> activity.errorView.get_view().getVisibility() == View.VISIBLE);

        assertNotNull(servers.request("/GET_USER_PROCESS_TESTLIST_URL"));
        assertEquals(View.VISIBLE, activity.errorView.get_view().getVisibility());
        assertNull(activity.adapter);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
