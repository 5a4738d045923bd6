package com.obdera.accmobile.coursenew.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.obdera.accmobile.R;
import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.course.adapter2.CwareAdapter;
import com.obdera.accmobile.course.adapter2.CwareAdapter2;
import com.obdera.accmobile.course.studyview.CourseNavigator;
import com.obdera.accmobile.coursecware.CourseCwareFragment;
import com.obdera.accmobile.coursecware.CourseStudyFragment;
import com.obdera.accmobile.coursecware.CourseSubjectFragment;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.newplayer.audio.AudioPlayerActivity;
import com.obdera.accmobile.newplayer.video.CourseWareActivity;
import com.obdera.accmobile.coursenew.widget.PartErrorView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * A bought course opened from the study tab shows the subject page the site's domain selects,
 * with its courseware on the "watch" page, and a courseware opens in the player; a failed load shows
 * the error with a retry. A row of the "listen" page opens the audio player.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Before
    public void startServer() throws Exception {
        AppPreferences.getInstance().setUusid("88123");
        AppPreferences.getInstance().setSid("sid-42");
        // The start-up service (AppService) starts the event tracking a courseware tap reports to.
        EventTracker.init(RuntimeEnvironment.getApplication());
    }

    /** Opens the course detail of a bought subject as the study tab's subject list does. */
    private static CourseDetailActivity open() {
        Activity studyTab = Robolectric.buildActivity(Activity.class).setup().get();
        CourseNavigator.openCourseDetail(studyTab, "71", "Tax law", "9", "c5", "3", "0", true, "71", "Tax adviser");
        Intent intent = shadowOf(studyTab).getNextStartedActivity();
        return Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
    }

    private static CourseStudyFragment watchPage(CourseDetailActivity activity) {
        Fragment subjectPage = activity.pagerAdapter.getItem(0);
        assertEquals(CourseSubjectFragment.class, subjectPage.getClass());
        return (CourseStudyFragment) subjectPage.getChildFragmentManager().getFragments().get(0);
    }

    @Test
    public void aFailedLoadShowsTheErrorWithRetry() throws Exception {
        servers.answer("COURSE_CWARE_INTERFACE", "{\"code\":\"0\"}");
        CourseDetailActivity activity = open();
        final PartErrorView error = (PartErrorView) watchPage(activity).getView().findViewById(R.id.error_view);
        ServerStandIn.runUntil(() -> error.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("获取课件数据失败，点击重试", ((TextView) error.getChildAt(1)).getText().toString());
        assertEquals(View.VISIBLE, error.getChildAt(2).getVisibility());
    }

    @Test
    public void aQuestionBankAnswerWithoutItsDataShowsTheErrorInsteadOfLoading() throws Exception {
        servers.answer("GET_QUESTION_BANK", "[]");
        View subjectPage = open().pagerAdapter.getItem(0).getView();
        final View error = subjectPage.findViewById(R.id.error_part);
        ServerStandIn.runUntil(() -> error.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, subjectPage.findViewById(R.id.loading_part).getVisibility());
    }

    @Test
    public void aRowOfTheListenPageOpensThePlayer() throws Exception {
        servers.answer("COURSE_CWARE_INTERFACE", "{\"code\":\"1\",\"cwareList\":["
                + "{\"cwid\":\"w1\",\"cwareid\":\"302\",\"cwareName\":\"Tax law audio\",\"mobileTitle\":\"Tax law audio\","
                + "\"yearName\":\"2026\",\"moblieOpen\":\"1\"}]}");
        CourseDetailActivity activity = open();
        CourseCwareFragment listen = null;
        for (Fragment page : activity.pagerAdapter.getItem(0).getChildFragmentManager().getFragments()) {
            if (page instanceof CourseCwareFragment) {
                listen = (CourseCwareFragment) page;
            }
        }
        assertNotNull("no listen page", listen);
        final RecyclerView list = (RecyclerView) listen.getView().findViewById(R.id.recycler_view);
        CwareAdapter adapter = (CwareAdapter) ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter();
        ServerStandIn.runUntil(() -> adapter.getItemCount() > 0);

        CwareAdapter.CwareAdapterBase row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(row, 0);
        row.itemView.performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the tapped row started nothing", player);
        assertEquals(AudioPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("302", ((Cware) player.getSerializableExtra("cware")).getCwareID());
    }

    @Test
    public void theBoughtCoursesCwareIsListed() throws Exception {
        servers.answer("COURSE_CWARE_INTERFACE", "{\"code\":\"1\",\"cwareList\":["
                + "{\"cwid\":\"w1\",\"cwareid\":\"301\",\"cwareName\":\"Tax law lectures\",\"mobileTitle\":\"Tax law lectures\","
                + "\"yearName\":\"2026\",\"moblieOpen\":\"1\",\"teacherName\":\"Li\"}]}");
        CourseDetailActivity activity = open();
        CourseStudyFragment watch = watchPage(activity);
        final RecyclerView list = (RecyclerView) watch.getView().findViewById(R.id.recycler_view);
        CwareAdapter2 adapter = (CwareAdapter2) ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter();
        ServerStandIn.runUntil(() -> adapter.getItemCount() > 0);

        StubServer.Request request = null;
        for (StubServer.Request received : servers.requests()) {
            if (received.path.equals("/COURSE_CWARE_INTERFACE")) {
                request = received;
            }
        }
        assertNotNull(servers.requests().toString(), request);
        assertEquals("71", request.param("eduSubjectID"));
        assertEquals(request.toString(), "sid-42", request.param("sid"));
        assertEquals(1, adapter.getItemCount());
        CwareAdapter2.CwareViewHolder cware = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(cware, 0);
        assertEquals("Tax law lectures", cware.title.getText().toString());
        assertEquals("讲师：Li", cware.teacherName.getText().toString());

        cware.itemView.performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseWareActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("301", ((Cware) player.getSerializableExtra("cware")).getCwareID());
    }
}
