package com.obdera.accmobile.school.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.exam.ui.score.ContinueExamFragment;
import com.obdera.accmobile.home.activities.HomeExamActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * The face-to-face class hub asks for the user's role, then for the role's tool icons, and
 * shows the enabled ones in its grid; a failed role request shows the error view. The face sign-in
 * icon opens the teacher's only class, or the picker of several; the homework icon the papers of each
 * bought subject, or says there is no data when the subjects can't be had.
 */
@RunWith(RobolectricTestRunner.class)
public class SchoolActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Test
    public void aTeachersRoleGetsItsIconsAndTheEnabledOnesAreShown() throws Exception {
        servers.answer("GET_USERAUTHORITY", "{\"code\":\"1\",\"roleID\":\"2\"}");
        servers.answer("GET_INDEX_ICON", "{\"code\":\"1\",\"iconList\":["
                + "{\"ID\":\"5\",\"name\":\"Timetable\",\"imgUrl\":\" http://img.example/5.png\",\"status\":\"1\"},"
                + "{\"ID\":\"7\",\"name\":\"Make-up\",\"imgUrl\":\"http://img.example/7.png\",\"status\":\"0\"},"
                + "{\"ID\":\"8\",\"name\":\"QR sign-in\",\"imgUrl\":\"http://img.example/8.png\",\"status\":\"1\"}]}");

        final SchoolActivity<?> activity = Robolectric.buildActivity(SchoolActivity.class).setup().get();
        ServerStandIn.runUntil(() -> activity.iconAdapter != null);

        StubServer.Request icons = servers.request("/GET_INDEX_ICON");
        assertNotNull(servers.requests().toString(), icons);
        assertEquals("2", icons.param("roleID"));
        assertNotNull(icons.param("pkey"));
        assertTrue(activity.isTeacher);
        assertTrue(SessionFacade.isPhoneBound());
        assertEquals(2, activity.iconList.size());
        assertEquals("Timetable", activity.iconList.get(0).getName());
        assertEquals("QR sign-in", activity.iconList.get(1).getName());
        assertEquals(2, activity.iconAdapter.getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.recyclerView).getVisibility());
        assertEquals(View.GONE, activity.webView.getVisibility());
    }

    @Test
    public void aFailedRoleRequestShowsTheErrorViewAndAsksForNoIcons() throws Exception {
        final SchoolActivity<?> activity = Robolectric.buildActivity(SchoolActivity.class).setup().get();
        ServerStandIn.runUntil(() -> activity.errorView.get_view().getVisibility() == View.VISIBLE);

        assertNotNull(servers.request("/GET_USERAUTHORITY"));
        assertEquals(View.VISIBLE, activity.errorView.get_view().getVisibility());
        assertEquals("网络不可用，请检查网络", ((TextView) activity.errorView.get_view()
                .findViewById(R.id.tv_fail_message)).getText().toString());
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, servers.request("/GET_INDEX_ICON"));
        assertFalse(activity.isTeacher);
    }

    @Test
    public void theFaceSignInIconOpensTheOnlyClassOrThePickerOfSeveral() throws Exception {
        servers.answer("GET_USERAUTHORITY", "{\"code\":\"1\",\"roleID\":\"2\"}");
        servers.answer("GET_INDEX_ICON", "{\"code\":\"1\",\"iconList\":["
                + "{\"ID\":\"12\",\"name\":\"Face sign-in\",\"imgUrl\":\"http://img.example/12.png\",\"status\":\"1\"}]}");
        servers.answer("GET_CHECK_FACE_SIGIN", "{\"code\":\"1\",\"signClassIDList\":["
                + "{\"ID\":\"c1\",\"className\":\"Morning class\",\"classDate\":\"2026-12-14\"},"
                + "{\"ID\":\"c2\",\"className\":\"Evening class\",\"classDate\":\"2026-12-14\"}]}");
        final SchoolActivity<?> activity = Robolectric.buildActivity(SchoolActivity.class).setup().get();
        ServerStandIn.runUntil(() -> activity.iconAdapter != null);

        RecyclerView.Adapter icons = activity.iconAdapter;
        RecyclerView.ViewHolder icon = icons.createViewHolder(new FrameLayout(activity), 0);
        icons.bindViewHolder(icon, 0);
        icon.itemView.performClick();
        ServerStandIn.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertNotNull(servers.requests().toString(), servers.request("/GET_CHECK_FACE_SIGIN"));
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertNotNull(picker);
        assertEquals(FaceCheckClassActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("12", picker.getStringExtra("action_type"));

        servers.answer("GET_CHECK_FACE_SIGIN", "{\"code\":\"1\",\"signClassIDList\":["
                + "{\"ID\":\"c1\",\"className\":\"Morning class\",\"classDate\":\"2026-12-14\"}]}");
        icon.itemView.performClick();
        ServerStandIn.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent recognition = shadowOf(activity).getNextStartedActivity();
        assertNotNull(recognition);
        assertEquals(FaceRecognitionActivity.class.getName(), recognition.getComponent().getClassName());
    }

    /** A student's hub with the homework icon: taps it and opens the homework screen it starts. */
    private HomeExamActivity<?> openHomework() throws Exception {
        servers.answer("GET_USERAUTHORITY", "{\"code\":\"1\",\"roleID\":\"1\"}");
        servers.answer("GET_INDEX_ICON", "{\"code\":\"1\",\"iconList\":["
                + "{\"ID\":\"4\",\"name\":\"Homework\",\"imgUrl\":\"http://img.example/4.png\",\"status\":\"1\"}]}");
        final SchoolActivity<?> activity = Robolectric.buildActivity(SchoolActivity.class).setup().get();
        ServerStandIn.runUntil(() -> activity.iconAdapter != null);
        RecyclerView.Adapter icons = activity.iconAdapter;
        RecyclerView.ViewHolder icon = icons.createViewHolder(new FrameLayout(activity), 0);
        icons.bindViewHolder(icon, 0);
        icon.itemView.performClick();
        Intent homework = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeExamActivity.class.getName(), homework.getComponent().getClassName());
        return Robolectric.buildActivity(HomeExamActivity.class, homework).setup().get();
    }

    @Test
    public void theHomeworkIconOpensTheSubjectsPapersList() throws Exception {
        servers.answer("COURSE_MYSUBJECT_INTERFACE", "{\"code\":\"1\","
                + "\"myCourseInfo\":[{\"eduSubjectID\":\"71\",\"eduSubjectName\":\"Tax law\"}]}");

        // The homework screen asks for the bought subjects and shows each one's paper list.
        HomeExamActivity<?> exams = openHomework();
        ContinueExamFragment[] papers = new ContinueExamFragment[1];
        ServerStandIn.runUntil(() -> {
            for (Fragment page : exams.getSupportFragmentManager().getFragments()) {
                if (page instanceof ContinueExamFragment && page.getView() != null) papers[0] = (ContinueExamFragment) page;
            }
            return papers[0] != null;
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(papers[0].getView().findViewById(R.id.rv_list) instanceof RecyclerView);
    }

    @Test
    public void aFailedSubjectRequestSaysTheHomeworkHasNoData() throws Exception {
        HomeExamActivity<?> exams = openHomework();
        ServerStandIn.runUntil(() -> exams.emptyView.get_view().getVisibility() == View.VISIBLE);

        assertNotNull(servers.requests().toString(), servers.request("/COURSE_MYSUBJECT_INTERFACE"));
        assertEquals(View.VISIBLE, exams.emptyView.get_view().getVisibility());
        assertEquals("暂无数据", ((TextView) exams.emptyView.get_view()
                .findViewById(R.id.tv_fail_message)).getText().toString());
    }
}
