package com.obdera.accmobile.hlsplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.obdera.accmobile.R;
import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.ui.widget.StatusView;
import com.obdera.accmobile.course.adapter.VideoAdapter;

import com.obdera.accmobile.course.adapter2.CwareGridAdapter;
import com.obdera.accmobile.course.studyview.CourseNavigator;
import com.obdera.accmobile.coursecware.CourseSubjectFragment;
import com.obdera.accmobile.coursecware.LectureCourseFragment;
import com.obdera.accmobile.coursenew.activity.CourseDetailActivity;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.dlpaperlibrary.paper.weight.DLPaperView;
import com.obdera.framework.crypto.DesCipher;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import app.common.util.Base64;
import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * A bought courseware's handouts, opened from the course's handout (讲义) tab, list their
 * chapters and lectures as the server gives them; a tapped lecture's handout is fetched from the server
 * the app's host name names and shown; the handouts to download are asked for and listed. A failed load
 * says there are no chapters, as does a course not bought, once its free list has loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class CoursePaperListActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Before
    public void startServer() throws Exception {
        AppPreferences.getInstance().setUusid("88123");
        AppPreferences.getInstance().setSid("sid-42");
        AppPreferences.getInstance().setLogin(true);
        // The start-up service (AppService) starts the event tracking a courseware tap reports to.
        EventTracker.init(RuntimeEnvironment.getApplication());
    }

    /** The chapter list answer, its payload encoded as the server sends it. */
    private static String chapters(String json) throws Exception {
        String ret = Base64.encode(new DesCipher().encrypt(json.getBytes(StandardCharsets.UTF_8)))
                .replace("+", ".").replace("/", "-").replace("=", "_");
        return "{\"code\":1,\"ret\":\"" + ret + "\"}";
    }

    /** Opens the bought course as the study tab does and taps its courseware on the 讲义 tab. */
    private CoursePaperListActivity open() throws Exception {
        return open(true);
    }

    /** Opens the course, bought or not, as the study tab does and taps its courseware on the 讲义 tab. */
    private CoursePaperListActivity open(boolean bought) throws Exception {
        servers.answer(bought ? "COURSE_CWARE_INTERFACE" : "COURSE_SUBJECT_INTERFACE", "{\"code\":\"1\",\"cwareList\":["
                + "{\"cwid\":\"w1\",\"cwareid\":\"301\",\"cwareName\":\"Tax law lectures\","
                + "\"cwareUrl\":\"/cware/301\",\"mobileTitle\":\"Tax law handouts\",\"yearName\":\"2026\","
                + "\"moblieOpen\":\"1\"}]}");
        Activity studyTab = Robolectric.buildActivity(Activity.class).setup().get();
        CourseNavigator.openCourseDetail(studyTab, "71", "Tax law", "9", "c5", "3", "0", bought, "71", "Tax adviser");
        CourseDetailActivity course = Robolectric.buildActivity(CourseDetailActivity.class,
                shadowOf(studyTab).getNextStartedActivity()).setup().get();
        LectureCourseFragment handoutTab = null;
        for (Fragment page : course.getSupportFragmentManager().getFragments()) {
            if (page instanceof CourseSubjectFragment) {
                for (Fragment tab : page.getChildFragmentManager().getFragments()) {
                    if (tab instanceof LectureCourseFragment) {
                        handoutTab = (LectureCourseFragment) tab;
                    }
                }
            }
        }
        assertNotNull(handoutTab);
        RecyclerView list = (RecyclerView) handoutTab.getView().findViewById(R.id.recycler_view);
        CwareGridAdapter cwares = (CwareGridAdapter) ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter();
        ServerStandIn.runUntil(() -> cwares.getItemCount() > 0);
        CwareGridAdapter.CwareGridViewHolder row = cwares.onCreateViewHolder(new FrameLayout(course), 0);
        cwares.onBindViewHolder(row, 0);
        row.itemView.performClick();
        Intent intent = shadowOf(course).getNextStartedActivity();
        assertEquals(CoursePaperListActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CoursePaperListActivity.class, intent).setup().get();
    }

    @Test
    public void aFailedLoadSaysThereAreNoChapters() throws Exception {
        final CoursePaperListActivity activity = open();
        final StatusView error = (StatusView) activity.errorView;
        ServerStandIn.runUntil(() -> error.get_view().getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, error.get_view().getVisibility());
        assertEquals("暂无讲义章节列表", error.getMessageView().getText().toString());
    }

    @Test
    public void aCourseNotBoughtSaysThereAreNoChaptersOnceItsFreeListLoads() throws Exception {
        final CoursePaperListActivity activity = open(false);
        final StatusView error = (StatusView) activity.errorView;
        ServerStandIn.runUntil(() -> error.get_view().getVisibility() == View.VISIBLE);

        assertNotNull(servers.requests().toString(), servers.request("/FREE_VIDEO_CHAPTER"));
        assertEquals(View.GONE, activity.loadingView.get_view().getVisibility());
        assertEquals(View.VISIBLE, error.get_view().getVisibility());
        assertEquals("暂无讲义章节列表", error.getMessageView().getText().toString());
    }

    @Test
    public void theChaptersAreListedAndALecturesHandoutIsFetchedAndShown() throws Exception {
        servers.answer("COURSE_MYVIDEO_INTERFACE", chapters("{\"chapterlist\":["
                + "{\"chapterid\":\"ch1\",\"chaptertname\":\"Chapter 1 Tax basics\",\"order\":\"1\",\"videoChapterList\":["
                + "{\"NodeID\":\"v1\",\"videoname\":\"Lecture 1\",\"length\":\"00:10:00\",\"videoOrder\":\"1\"}]}]}"));
        final CoursePaperListActivity activity = open();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.list_view);
        ServerStandIn.runUntil(() -> list.getAdapter().getItemCount() > 0);

        StubServer.Request request = null;
        for (StubServer.Request received : servers.requests()) {
            if (received.path.equals("/COURSE_MYVIDEO_INTERFACE")) {
                request = received;
            }
        }
        assertNotNull(servers.requests().toString(), request);
        assertEquals("w1", request.param("cwID"));
        VideoAdapter adapter = WrapperAdapterUtils.findWrappedAdapter(list.getAdapter(), VideoAdapter.class);
        assertEquals(1, adapter.getGroupCount());
        FrameLayout parent = new FrameLayout(activity);
        com.obdera.accmobile.note.holder.VideoPartHolder chapter = adapter.onCreateGroupViewHolder(parent, 0);
        adapter.onBindGroupViewHolder(chapter, 0, 0);
        assertEquals("Chapter 1 Tax basics", chapter.text.getText().toString());
        assertEquals(1, adapter.getChildCount(0));
        com.obdera.accmobile.note.holder.VideoHolder lecture = adapter.onCreateChildViewHolder(parent, 0);
        adapter.onBindChildViewHolder(lecture, 0, 0, 0);
        assertEquals("Lecture 1", lecture.title.getText().toString());

        lecture.itemView.performClick();
        Intent paper = shadowOf(activity).getNextStartedActivity();
        assertEquals(CoursePaperActivity.class.getName(), paper.getComponent().getClassName());
        assertEquals("301", ((Cware) paper.getSerializableExtra("cware")).getCwareID());

        servers.answer("mapi/versionm/aspware/getKcjy", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><ret>"
                + "<ReturnCode>1</ReturnCode><ReturnHTML><node><nodeid>n1</nodeid><videotime>0</videotime>"
                + "<nodeText>&lt;p&gt;Input VAT is deducted&lt;/p&gt;</nodeText></node></ReturnHTML></ret>");
        CoursePaperActivity handout = Robolectric.buildActivity(CoursePaperActivity.class, paper).setup().get();
        DLPaperView page = (DLPaperView) ((LinearLayout) handout.findViewById(R.id.ll_content)).getChildAt(0);
        ServerStandIn.runUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);

        StubServer.Request fetch = servers.request("/mapi/versionm/aspware/getKcjy");
        assertNotNull(servers.requests().toString(), fetch);
        assertEquals("301", fetch.param("cwareID"));
        assertEquals("v1", fetch.param("videoID"));
        assertEquals("/cware/301", fetch.param("pathurl"));
        assertEquals("<p>Input VAT is deducted</p>", shadowOf(page).getLastLoadDataWithBaseURL().data);
        assertEquals(1, page.getTimeNodes().size());
    }

    @Test
    public void theHandoutsToDownloadAreAskedForAndListed() throws Exception {
        servers.answer("COURSE_HANDOUT_DOWNLOAD", "{\"code\":\"1\",\"handoutList\":[{\"SmallListID\":\"h1\","
                + "\"SmallListName\":\"Chapter 1 handout\",\"SmallOrder\":1,\"jiangIiFile\":\"/files/h1.zip\"}]}");
        CoursePaperListActivity activity = open();

        activity.titleBar.getRight_button().performClick();
        CourseDownloadHandoutsActivity downloads = Robolectric.buildActivity(CourseDownloadHandoutsActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ServerStandIn.runUntil(() -> !downloads.handouts.isEmpty());

        StubServer.Request request = servers.request("/COURSE_HANDOUT_DOWNLOAD");
        assertNotNull(servers.requests().toString(), request);
        assertEquals("301", request.param("cwareID"));
        assertEquals(1, downloads.handouts.size());
        assertEquals("Chapter 1 handout", downloads.handouts.get(0).getSmallListName());
    }
}
