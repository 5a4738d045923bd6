package com.obdera.accmobile.jijiao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.StartUser;
import com.obdera.accmobile.edu.request.UserStudyRequest;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.entity.Region;
import com.obdera.accmobile.jijiao.entity.Subject;
import com.obdera.accmobile.jijiao.exam.ui.SelectExamActivity;
import com.obdera.accmobile.jijiao.service.StudyRecordService;
import com.obdera.framework.BaseVolleyApplication;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.ServerStandIn;

/**
 * The study-time history of the current subject lists each synchronisation with its
 * courses' valid and invalid time and shows the invalid total; an answer the server marks failed
 * says so. The subject screen's function pages (the region's functions) open the downloads, the
 * personal info, the listening history, the study flow and the exams; the course screen's title
 * opens the history, which lists each courseware studied with its minutes.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryRecordActivityTest {

    @Rule
    public ServerStandIn servers = ServerStandIn.alsoForCodeHosts();

    @Before
    public void startServer() throws Exception {
        PageExtra.setUid("501");
        PageExtra.setAgentID("7");
        PageExtra.setSubjectID("s12");
        Subject subject = new Subject();
        subject.setStudyId("s12");
        subject.setStudyName("Ethics 2026");
        StudyRecordService.saveSubject("501", subject);
    }

    private void answer(String body) throws Exception {
        servers.answer("MobileApi/JxjyStudyTime/GetHistoryStatistics", body);
    }

    @Test
    public void eachSynchronisationIsListedWithItsCourses() throws Exception {
        answer("{\"Code\":1,\"InvalidTimeAll\":120,\"ValidTimeAll\":3600,\"TimeList\":["
                + "{\"Time\":\"2026-12-10 14:05:30\",\"CourseList\":["
                + "{\"CwareName\":\"Ethics basics\",\"ValidTime\":1800,\"InvalidTime\":60,\"Time\":\"x\"}]}]}");

        final HistoryRecordActivity activity = Robolectric.buildActivity(HistoryRecordActivity.class).setup().get();
        // The list holds an empty adapter of its own until the answer arrives.
        ServerStandIn.runUntil(() -> activity.listView.getExpandableListAdapter().getGroupCount() > 0);

        assertEquals("Ethics 2026同步历史", activity.titleBar.getTitle_text().getText().toString());
        ExpandableListAdapter adapter = activity.listView.getExpandableListAdapter();
        assertNotNull(adapter);
        assertEquals(1, adapter.getGroupCount());
        View group = adapter.getGroupView(0, true, null, activity.listView);
        assertEquals("14:05", ((TextView) group.findViewById(R.id.time)).getText().toString());
        View child = adapter.getChildView(0, 0, true, null, activity.listView);
        assertEquals("Ethics basics", ((TextView) child.findViewById(R.id.course_name_text)).getText().toString());
        String tip = activity.tipText.getText().toString();
        assertTrue(tip, tip.startsWith("无效听课时长："));
    }

    /** Opens the history with its first page showing one synchronisation, of Ethics basics. */
    private HistoryRecordActivity openWithOneSynchronisation() throws Exception {
        answer("{\"Code\":1,\"ValidTimeAll\":1800,\"TimeList\":[{\"Time\":\"2026-12-10 14:05:30\","
                + "\"CourseList\":[{\"CwareName\":\"Ethics basics\",\"ValidTime\":1800}]}]}");
        HistoryRecordActivity activity = Robolectric.buildActivity(HistoryRecordActivity.class).setup().get();
        ServerStandIn.runUntil(() -> StartUser.shownText(activity.getWindow().getDecorView(), "Ethics basics") != null);
        return activity;
    }

    /** A pull-to-refresh answered with no synchronisation leaves none of the earlier ones on the page. */
    @Test
    public void aRefreshAnsweredEmptyClearsTheList() throws Exception {
        final HistoryRecordActivity activity = openWithOneSynchronisation();
        View page = activity.getWindow().getDecorView();

        answer("{\"Code\":1,\"InvalidTimeAll\":0,\"ValidTimeAll\":0,\"TimeList\":[]}");
        new HistoryLoadListener(activity).onRefresh();
        // The refresh's answer is read once the valid total it carries (0) is taken.
        ServerStandIn.runUntil(() -> activity.lastPosition == 0);
        assertEquals(0, activity.lastPosition);
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(StartUser.shownText(page, "Ethics basics"));
    }

    /** A load-more the server marks failed is asked for again by the next load-more, so no page is skipped. */
    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() throws Exception {
        final HistoryRecordActivity activity = openWithOneSynchronisation();
        View page = activity.getWindow().getDecorView();
        HistoryLoadListener loader = new HistoryLoadListener(activity);

        answer("{\"Code\":0}");
        loader.onLoadMore();
        ServerStandIn.runUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("获取记录数据失败", ShadowToast.getTextOfLatestToast());
        answer("{\"Code\":1,\"ValidTimeAll\":600,\"TimeList\":[{\"Time\":\"2026-12-09 09:15:00\","
                + "\"CourseList\":[{\"CwareName\":\"Audit basics\",\"ValidTime\":600}]}]}");
        loader.onLoadMore();
        ServerStandIn.runUntil(() -> StartUser.shownText(page, "Audit basics") != null);

        List<String> asked = new ArrayList<>();
        servers.requests().stream().filter(r -> r.path.equals("/MobileApi/JxjyStudyTime/GetHistoryStatistics"))
                .forEach(r -> asked.add(r.param("from") + "-" + r.param("to")));
        assertEquals("[0-20, 21-40, 21-40]", asked.toString());
        assertNotNull(StartUser.shownText(page, "Ethics basics"));
    }

    @Test
    public void anAnswerMarkedFailedSaysSo() throws Exception {
        answer("{\"Code\":0}");

        Robolectric.buildActivity(HistoryRecordActivity.class).setup();
        ServerStandIn.runUntil(() -> ShadowToast.getLatestToast() != null);

        assertEquals("获取记录数据失败", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Five functions lie four a page in a row, with a dot a page under the pager, on a 1080x1920 screen: each is
     * tapped as laid out, the fifth, 在线考试, after a swipe to the second page, which lights the second dot alone;
     * 课程选择 opens the subject's courses.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theSubjectScreensFunctionsOpenTheirScreens() throws Exception {
        PageExtra.setAreaId("20");
        servers.answer("GET_PERMISSIONS", "{\"code\":1,\"list\":[{\"code\":\"1\",\"name\":\"下载课程\"},"
                + "{\"code\":\"2\",\"name\":\"个人信息\"},{\"code\":\"3\",\"name\":\"听课记录\"},"
                + "{\"code\":\"4\",\"name\":\"学习流程\"},{\"code\":\"5\",\"name\":\"在线考试\"}]}");
        servers.answer("mobileapi/User/GetUserStudy", "{\"code\":\"1\",\"subjectList\":[{\"studyId\":\"s12\","
                + "\"studyName\":\"Ethics 2026\",\"studyNeed\":\"24\",\"userProgress\":\"50\",\"userStudy\":\"12\"}]}");
        Region region = new Region();
        region.setId("7");
        region.setAreaId("20");
        Bundle extras = new Bundle();
        extras.putSerializable("region", region);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubjectActivity.class).putExtras(extras);

        SubjectActivity<?> activity = Robolectric.buildActivity(SubjectActivity.class, intent).setup().get();
        final ViewPager pager = activity.findViewById(R.id.view_pager_subject);
        ServerStandIn.runUntil(() -> pager.getAdapter() != null);

        assertEquals("7", servers.request("/GET_PERMISSIONS").param("agentID"));
        assertEquals(2, activity.pageIndicator.getChildCount());
        assertEquals(2, pager.getAdapter().getCount());
        String[] names = {"下载课程", "个人信息", "听课记录", "学习流程", "在线考试"};
        Class<?>[] opened = {DownloadCoursesActivity.class, PersonalInfoActivity.class, HistoryActivity.class,
                FlowActivity.class, SelectExamActivity.class};
        // The first page's four functions lie on one row; the dots, right under the pager, the lit one
        // in another colour than the unlit.
        int[] first = new int[2], fourth = new int[2], pagerAt = new int[2], dotsAt = new int[2];
        StartUser.shownText(pager, names[0]).getLocationOnScreen(first);
        StartUser.shownText(pager, names[3]).getLocationOnScreen(fourth);
        assertEquals(first[1], fourth[1]);
        pager.getLocationOnScreen(pagerAt);
        activity.pageIndicator.getLocationOnScreen(dotsAt);
        assertEquals(pagerAt[1] + pager.getHeight(), dotsAt[1]);
        assertNotEquals(dotColour(activity.pageIndicator.getChildAt(0)),
                dotColour(activity.pageIndicator.getChildAt(1)));
        for (int i = 0; i < opened.length; i++) {
            if (i == 4) {
                swipeLeft(pager);
                assertEquals(1, pager.getCurrentItem());
                assertFalse(activity.pageIndicator.getChildAt(0).isEnabled());
                assertTrue(activity.pageIndicator.getChildAt(1).isEnabled());
            }
            StartUser.tapShown(activity, names[i]);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertNotNull(names[i], next);
            assertEquals(opened[i].getName(), next.getComponent().getClassName());
        }
        StartUser.tapShown(activity, "课程选择");
        assertEquals(CourseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The colour a page dot shows in its state. */
    private static int dotColour(View dot) {
        return ((GradientDrawable) dot.getBackground().getCurrent()).getColor().getDefaultColor();
    }

    /** Drags a finger from the right of the pager to its left, quickly, as a user swipes to the next page. */
    private static void swipeLeft(View pager) {
        Rect shown = new Rect();
        pager.getGlobalVisibleRect(shown);
        long start = SystemClock.uptimeMillis();
        float[] xs = {shown.right - 100, shown.right - 300, shown.left + 300, shown.left + 100};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_UP};
        for (int i = 0; i < xs.length; i++) {
            pager.getRootView().dispatchTouchEvent(
                    MotionEvent.obtain(start, start + 10 * i, actions[i], xs[i], shown.exactCenterY(), 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The subjects the server answers reach the subject page on the main thread, where it shows them, not the network's. */
    @Test
    public void theSubjectsAnswerReachesThePageOnTheMainThread() throws Exception {
        servers.answer("mobileapi/User/GetUserStudy", "{\"code\":\"1\",\"subjectList\":[{\"studyId\":\"s12\","
                + "\"studyName\":\"Ethics 2026\",\"studyNeed\":\"24\",\"userProgress\":\"50\",\"userStudy\":\"12\"}]}");
        final List<Thread> heardOn = new ArrayList<>();

        BaseVolleyApplication.getInstance().addToRequestQueue(new UserStudyRequest(
                data -> heardOn.add(Thread.currentThread()), RuntimeEnvironment.getApplication(), null));
        ServerStandIn.runUntil(() -> !heardOn.isEmpty());

        assertEquals(Looper.getMainLooper().getThread(), heardOn.get(0));
    }

    @Test
    public void theCourseScreensTitleOpensTheHistory() throws Exception {
        Subject subject = new Subject();
        subject.setStudyId("s12");
        Bundle extras = new Bundle();
        extras.putSerializable("subject", subject);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseActivity.class).putExtras(extras);
        CourseActivity activity = Robolectric.buildActivity(CourseActivity.class, intent).setup().get();

        activity.titleBar.getTitle_text().performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(HistoryActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theHistoryListsEachCoursewareWithItsMinutes() throws Exception {
        servers.answer("mobileapi/User/GetStudyHistory", "{\"code\":\"1\",\"cwareList\":["
                + "{\"cwId\":\"jx-1\",\"cwareName\":\"Ethics basics\",\"studyTime\":\"45\"}]}");

        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        ServerStandIn.runUntil(() -> activity.listView.getAdapter() != null);
        Thread.sleep(300);

        // Asked once: the refresh header's start is no second load.
        assertEquals(1, servers.requests().stream().filter(r -> r.path.equals("/mobileapi/User/GetStudyHistory")).count());
        assertEquals("s12", servers.request("/mobileapi/User/GetStudyHistory").param("studyId"));
        assertEquals("Ethics 2026学习记录", activity.titleBar.getTitle_text().getText().toString());
        View row = activity.listView.getAdapter().getView(activity.listView.getHeaderViewsCount(), null, activity.listView);
        assertEquals("Ethics basics", ((TextView) row.findViewById(R.id.cwareTitleText)).getText().toString());
        assertEquals("已学45分钟", ((TextView) row.findViewById(R.id.studyText)).getText().toString());
    }

    /**
     * Answered, and then refused over the history it stored, the history shows its list with neither the refresh
     * header (正在刷新...) nor 重新加载 above it.
     */
    @Test
    public void theAnsweredHistoryShowsNoRefreshHeaderNorRetry() throws Exception {
        StudyRecordService.saveHistory("501", "s12", null);
        for (String answer : new String[] {"{\"code\":\"1\",\"cwareList\":[{\"cwId\":\"jx-1\","
                + "\"cwareName\":\"Ethics basics\",\"studyTime\":\"45\"}]}", "{\"code\":\"0\"}"}) {
            servers.answer("mobileapi/User/GetStudyHistory", answer);
            HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
            View page = activity.getWindow().getDecorView();
            ServerStandIn.runUntil(() -> StartUser.shownText(page, "Ethics basics") != null && !activity.listView.getRefreshState());

            assertNotNull(answer, StartUser.shownText(page, "Ethics basics"));
            assertNull(answer, StartUser.shownText(page, "正在刷新..."));
            assertNull(answer, StartUser.shownText(page, "重新加载"));
        }
    }
}
