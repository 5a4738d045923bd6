package com.obdera.accmobile.coursecware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.ui.MainActivity;
import com.obdera.accmobile.app.ui.StartUser;
import com.obdera.accmobile.course.adapter2.StudyTabAdapter;
import com.obdera.accmobile.coursenew.activity.CourseDetailActivity;
import com.obdera.accmobile.course.db.HistoryDbManager;
import com.obdera.accmobile.course.db.LastPositionDao;
import com.obdera.accmobile.coursenew.entity.CourseSubject;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.handout.CwareDataProvider;
import com.obdera.accmobile.hlsplayer.entity.LastPosition;
import com.obdera.accmobile.mystudy.BaseViewHolder;
import com.obdera.accmobile.newplayer.video.CourseWareActivity;
import com.obdera.accmobile.newplayer.video.CourseWareActivityTest;
import com.obdera.briderix.domain.PlayerItem;
import com.obdera.dlbizplayer.video.BizVideoPlayerManager;
import com.obdera.framework.util.TimeUtil;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * On the Study tab of the main screen a signed-in user's bought subjects are loaded from the
 * server and listed, and the site's course info is asked for; a tapped subject opens its course detail
 * as bought. A failed load offers a retry.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StudyTabFragmentTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Before
    public void startServer() throws Exception {
        AppPreferences.getInstance().setUusid("88123");
        AppPreferences.getInstance().setSid("sid-42");
        AppPreferences.getInstance().setLogin(true);
        AppPreferences.getInstance().setShowTutorship(false);
        // The history database's manager keeps the database an earlier test opened, with that test's rows
        // (CourseRecordActivityTest's free lecture "Lecture 9"); this test's screens start with none.
        ReflectionHelpers.setStaticField(HistoryDbManager.class, "instance", null);
    }

    /** The bought-subjects row of the Study tab's list, bound as the list shows it. */
    private static StudyTabFragment<?> studyTab(MainActivity main) {
        StudyTabFragment<?> study = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof StudyTabFragment) {
                study = (StudyTabFragment<?>) fragment;
            }
        }
        assertNotNull(study);
        return study;
    }

    private static View showSubjects(MainActivity main) {
        StudyTabFragment<?> study = studyTab(main);
        LRecyclerView sections = (LRecyclerView) study.getView().findViewById(R.id.study_recycler_view);
        StudyTabAdapter adapter = (StudyTabAdapter) ((LRecyclerViewAdapter) sections.getAdapter()).getInnerAdapter();
        // Signed in: the study tools, then the bought subjects.
        assertEquals(2, adapter.getItemCount());
        assertEquals(1, adapter.getItemViewType(1));
        BaseViewHolder holder = adapter.createViewHolder(new FrameLayout(main), 1);
        adapter.bindViewHolder(holder, 1);
        return holder.itemView;
    }

    /**
     * The lecture last learned, as the player saved it, shows above the list with the point
     * reached, and its play button resumes the player there.
     */
    @Test
    public void theLastLearnedLectureResumesWhereItStopped() throws Exception {
        servers.answer("COURSE_MYSUBJECT_INTERFACE", "{\"code\":\"1\","
                + "\"myCourseInfo\":[{\"eduSubjectID\":\"71\",\"eduSubjectName\":\"Tax law\"}]}");
        Cware cware = new Cware();
        cware.setCwareID("301");
        cware.setCwID("w1");
        CwareDataProvider.savePaidCwares("71", "88123", Collections.singletonList(cware));
        LastPosition last = new LastPosition();
        last.setEduSubjectID("71");
        last.setCwareID("301");
        last.setCwID("w1");
        last.setVideoID("v1");
        last.setVideoName("Lecture 1");
        last.setCwareName("Tax law lectures");
        last.setNextBegineTime(125);
        last.setUpdateTime("2026-12-13 10:00:00");
        LastPositionDao.saveLastPosition(last);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The third tab, 学习.
        StartUser.tap(main.indicatorView.getChildAt(2));
        showSubjects(main);
        final StudyTabFragment<?> study = studyTab(main);
        final TextView title = (TextView) study.getView().findViewById(R.id.cware_title_text);
        ServerStandIn.runUntil(() -> title.getText().length() > 0);

        assertEquals(View.VISIBLE, study.historyLayout.getVisibility());
        assertEquals("Lecture 1", title.getText().toString());
        assertEquals(TimeUtil.formatClock(125), ((TextView) study.getView().findViewById(R.id.study_time_text)).getText().toString());
        View play = study.getView().findViewById(R.id.play_button);
        StartUser.tap(play);
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals("v1", player.getStringExtra("videoID"));
        assertEquals(125, player.getIntExtra("nextbegintime", 0));
        // The strip, its play button with it, is closed.
        assertEquals(View.GONE, study.historyLayout.getVisibility());
        assertFalse(play.isShown());
    }

    /** With no lecture learned yet the Study tab shows no last-learned strip. */
    @Test
    public void withNoHistoryNoLastLearnedStripShows() throws Exception {
        // A user of their own: the record database outlives a test, with the other tests' lectures.
        AppPreferences.getInstance().setUusid("88140");
        servers.answer("COURSE_MYSUBJECT_INTERFACE", "{\"code\":\"1\","
                + "\"myCourseInfo\":[{\"eduSubjectID\":\"71\",\"eduSubjectName\":\"Tax law\"}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartUser.tap(main.indicatorView.getChildAt(2));
        showSubjects(main);
        StudyTabFragment<?> study = studyTab(main);
        ServerStandIn.runUntil(() -> servers.request("/COURSE_HISTORY_GETNEXTBEGINETIMEBATCH_INTERFACE") != null);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(study.getView().findViewById(R.id.play_button).isShown());
    }

    /** The history the server answers for a signed-in user shows as the last learned lecture. */
    @Test
    public void theServersHistoryShowsAsTheLastLearnedLecture() throws Exception {
        AppPreferences.getInstance().setUusid("88132");
        servers.answer("COURSE_MYSUBJECT_INTERFACE", "{\"code\":\"1\","
                + "\"myCourseInfo\":[{\"eduSubjectID\":\"72\",\"eduSubjectName\":\"Audit\"}]}");
        servers.answer("COURSE_HISTORY_GETNEXTBEGINETIMEBATCH_INTERFACE", "{\"code\":\"1\",\"history\":["
                + "{\"cwareid\":\"401\",\"cwID\":\"w4\",\"videoid\":\"v1\",\"nextBegineTime\":300,"
                + "\"updateTime\":\"2026-12-10 09:00:00\",\"eduSubjectID\":\"72\",\"videoName\":\"Audit 1\"},"
                + "{\"cwareid\":\"401\",\"cwID\":\"w4\",\"videoid\":\"v2\",\"nextBegineTime\":75,"
                + "\"updateTime\":\"2026-12-12 20:00:00\",\"eduSubjectID\":\"72\",\"videoName\":\"Audit 2\"}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        showSubjects(main);
        final StudyTabFragment<?> study = studyTab(main);
        final TextView title = (TextView) study.getView().findViewById(R.id.cware_title_text);
        ServerStandIn.runUntil(() -> title.getText().length() > 0);

        assertNotNull(servers.requests().toString(), servers.request("/COURSE_HISTORY_GETNEXTBEGINETIMEBATCH_INTERFACE"));
        assertEquals(View.VISIBLE, study.historyLayout.getVisibility());
        assertEquals("Audit 2", title.getText().toString());
        assertEquals(TimeUtil.formatClock(75), ((TextView) study.getView().findViewById(R.id.study_time_text)).getText().toString());

        // Its play button opens the bought course's player on that lecture, at the point reached.
        Cware cware = new Cware();
        cware.setCwareID("401");
        cware.setCwID("w4");
        CwareDataProvider.savePaidCwares("72", "88132", Collections.singletonList(cware));
        servers.answer("COURSE_MYVIDEO_INTERFACE", "{\"code\":1,\"ret\":\"" + CourseWareActivityTest.encode(
                "{\"chapterlist\":[{\"chapterid\":\"c1\",\"chaptertname\":\"One\",\"order\":\"1\",\"videoChapterList\":["
                + "{\"NodeID\":\"v1\",\"videoname\":\"Audit 1\",\"length\":\"00:10:00\",\"videotype\":\"1\"},"
                + "{\"NodeID\":\"v2\",\"videoname\":\"Audit 2\",\"length\":\"00:10:00\",\"videotype\":\"1\"}]}]}") + "\"}");
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        study.getView().findViewById(R.id.play_button).performClick();
        CourseWareActivity player = Robolectric.buildActivity(CourseWareActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The player manager outlives a screen (AudioPlayerActivityTest leaves one on its lecture v2):
        // wait until it holds this screen's player with its lecture.
        View own = player.findViewById(R.id.video_player_view);
        ServerStandIn.runUntil(() -> BizVideoPlayerManager.getInstance().getPlayerView() == own
                && BizVideoPlayerManager.getInstance().getPlayerView().getPlayerItem() != null
                && "v2".equals(BizVideoPlayerManager.getInstance().getPlayerView().getPlayerItem().getVideoId()));
        PlayerItem item = BizVideoPlayerManager.getInstance().getPlayerView().getPlayerItem();
        assertEquals("v2", item.getVideoId());
        assertEquals(75000, item.getPosition());
    }

    @Test
    public void aFailedLoadOffersARetryThatListsTheSubjects() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View subjects = showSubjects(main);
        final View error = subjects.findViewById(R.id.error_view);
        ServerStandIn.runUntil(() -> error.getVisibility() == View.VISIBLE);

        assertEquals("获取已购课程失败，请重试", ((TextView) error.findViewById(R.id.tv_message)).getText().toString());
        TextView retry = (TextView) error.findViewById(R.id.tv_detail);
        assertEquals(View.VISIBLE, retry.getVisibility());
        servers.answer("COURSE_MYSUBJECT_INTERFACE", "{\"code\":\"1\","
                + "\"myCourseInfo\":[{\"eduSubjectID\":\"71\",\"eduSubjectName\":\"Tax law\"}]}");
        retry.performClick();
        final RecyclerView list = (RecyclerView) subjects.findViewById(R.id.my_subject_recycler_view);
        ServerStandIn.runUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void theBoughtSubjectsAreListedAndOpenTheirCourse() throws Exception {
        servers.answer("COURSE_MYSUBJECT_INTERFACE", "{\"code\":\"1\",\"uid\":\"88123\","
                + "\"myCourseInfo\":[{\"eduSubjectID\":\"71\",\"eduSubjectName\":\"Tax law\",\"boardID\":\"9\","
                + "\"courseID\":\"501\",\"courseEduID\":\"3\",\"courseEduName\":\"Tax adviser\",\"isQuestions\":\"1\"},"
                + "{\"eduSubjectID\":\"72\",\"eduSubjectName\":\"Audit\"}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View subjects = showSubjects(main);
        final RecyclerView list = (RecyclerView) subjects.findViewById(R.id.my_subject_recycler_view);
        ServerStandIn.runUntil(() -> list.getAdapter().getItemCount() > 0);

        StubServer.Request request = null;
        for (StubServer.Request received : servers.requests()) {
            if (received.path.equals("/COURSE_MYSUBJECT_INTERFACE")) {
                request = received;
            }
        }
        assertNotNull(servers.requests().toString(), request);
        assertEquals("sid-42", request.param("sid"));
        // The site's domain (the settings' value) also has the tab ask for the course info.
        StubServer.Request courseInfo = servers.request("/requestCourseInfo");
        assertNotNull(servers.requests().toString(), courseInfo);
        assertEquals("sid-42", courseInfo.param("sid"));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals("Tax law", ((TextView) row.itemView).getText().toString());

        row.itemView.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("71", ((CourseSubject) detail.getSerializableExtra("subject")).getEduSubjectID());
        // The subject keeps the course id the reply gave it, which its course pages are asked for by.
        assertEquals("501", ((CourseSubject) detail.getSerializableExtra("subject")).getCourseID());
        assertEquals(true, detail.getBooleanExtra("isBuy", false));
    }
}
