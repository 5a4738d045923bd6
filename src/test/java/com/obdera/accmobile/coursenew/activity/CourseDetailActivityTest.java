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

import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.course.adapter2.CwareCatalogAdapter;
import com.obdera.accmobile.course.adapter2.CwareListAdapter;
import com.obdera.accmobile.course.studyview.CourseNavigator;
import com.obdera.accmobile.coursecware.CwareCatalogFragment;
import com.obdera.accmobile.coursecware.CwareYearListFragment;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.newplayer.video.CourseWareActivity;
import com.obdera.accmobile.coursenew.widget.PartErrorView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * Job 26: a bought course opened from the study tab shows its courseware, grouped by year, on the
 * "watch" page of the course tabs, and a courseware opens in the player; a failed load shows the error
 * with a retry. Job 28: a row of the "listen" page opens the player too.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Before
    public void startServer() throws Exception {
        AppPreferences.getInstance().setUusid("88123");
        AppPreferences.getInstance().setSid("sid-42");
    }

    /** Opens the course detail of a bought subject as the study tab's subject list does. */
    private static CourseDetailActivity open() {
        Activity studyTab = Robolectric.buildActivity(Activity.class).setup().get();
        CourseNavigator.openCourseDetail(studyTab, "71", "Tax law", "9", "c5", "3", "0", true, "71", "Tax adviser");
        Intent intent = shadowOf(studyTab).getNextStartedActivity();
        return Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
    }

    private static CwareCatalogFragment<?> watchPage(CourseDetailActivity activity) {
        Fragment tabs = activity.pagerAdapter.getItem(0);
        return (CwareCatalogFragment<?>) tabs.getChildFragmentManager().getFragments().get(0);
    }

    @Test
    public void aFailedLoadShowsTheErrorWithRetry() throws Exception {
        CourseDetailActivity activity = open();
        final PartErrorView error = (PartErrorView) watchPage(activity).getView().findViewById(R.id.part_error_view);
        ServerStandIn.runUntil(() -> error.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("获取课件数据失败，点击重试", ((TextView) error.getChildAt(1)).getText().toString());
        assertEquals(View.VISIBLE, error.getChildAt(2).getVisibility());
    }

    @Test
    public void aRowOfTheListenPageOpensThePlayer() throws Exception {
        servers.answer("COURSE_CWARE_INTERFACE", "{\"code\":\"1\",\"cwareList\":["
                + "{\"cwid\":\"w1\",\"cwareid\":\"302\",\"cwareName\":\"Tax law audio\",\"mobileTitle\":\"Tax law audio\","
                + "\"yearName\":\"2026\",\"moblieOpen\":\"1\"}]}");
        CourseDetailActivity activity = open();
        CwareYearListFragment<?> listen = null;
        for (Fragment page : activity.pagerAdapter.getItem(0).getChildFragmentManager().getFragments()) {
            if (page instanceof CwareYearListFragment) {
                listen = (CwareYearListFragment<?>) page;
            }
        }
        assertNotNull("no listen page", listen);
        final RecyclerView list = (RecyclerView) listen.getView().findViewById(R.id.cware_recycler_view);
        ServerStandIn.runUntil(() -> list.getAdapter().getItemCount() > 0);

        CwareListAdapter adapter = WrapperAdapterUtils.findWrappedAdapter(list.getAdapter(), CwareListAdapter.class);
        CwareListAdapter.CwareListViewHolder row = adapter.onCreateChildViewHolder(new FrameLayout(activity), 0);
        adapter.onBindChildViewHolder(row, 0, 0, 1);
        row.itemView.performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the tapped row started nothing", player);
        assertEquals(CourseWareActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("302", ((Cware) player.getSerializableExtra("cware")).getCwareID());
    }

    @Test
    public void theBoughtCoursesCwareIsListedByYear() throws Exception {
        servers.answer("COURSE_CWARE_INTERFACE", "{\"code\":\"1\",\"cwareList\":["
                + "{\"cwid\":\"w1\",\"cwareid\":\"301\",\"cwareName\":\"Tax law lectures\",\"mobileTitle\":\"Tax law lectures\","
                + "\"yearName\":\"2026\",\"moblieOpen\":\"1\",\"teacherName\":\"Li\"}]}");
        CourseDetailActivity activity = open();
        CwareCatalogFragment<?> watch = watchPage(activity);
        final RecyclerView list = (RecyclerView) watch.getView().findViewById(R.id.cware_recycler_view);
        ServerStandIn.runUntil(() -> list.getAdapter().getItemCount() > 0);

        StubServer.Request request = null;
        for (StubServer.Request received : servers.requests()) {
            if (received.path.equals("/COURSE_CWARE_INTERFACE")) {
                request = received;
            }
        }
        assertNotNull(servers.requests().toString(), request);
        assertEquals("71", request.param("eduSubjectID"));
        assertEquals(request.toString(), "sid-42", request.param("sid"));
        CwareCatalogAdapter adapter = WrapperAdapterUtils.findWrappedAdapter(list.getAdapter(), CwareCatalogAdapter.class);
        assertEquals(1, adapter.getGroupCount());
        FrameLayout parent = new FrameLayout(activity);
        CwareCatalogAdapter.CatalogItemViewHolder year = adapter.onCreateGroupViewHolder(parent, 0);
        adapter.onBindGroupViewHolder(year, 0, 0);
        assertEquals("2026课程", year.yearTitle.getText().toString());
        assertEquals(1, adapter.getChildCount(0));
        CwareCatalogAdapter.CatalogItemCallback cware = adapter.onCreateChildViewHolder(parent, 0);
        adapter.onBindChildViewHolder(cware, 0, 0, 1);
        assertEquals("Tax law lectures", cware.titleView.getText().toString());
        assertEquals("讲师：Li", cware.teacherView.getText().toString());

        cware.itemView.performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseWareActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("301", ((Cware) player.getSerializableExtra("cware")).getCwareID());
    }
}
