package com.obdera.accmobile.newexam.ui.chapaterexam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.ui.StartUser;
import com.obdera.accmobile.exam.db.ChapterPointStore;
import com.obdera.accmobile.newexam.doquestion.NewExamDoQuestionActivity;
import com.obdera.baseui.widget.ConfirmDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * Practising by chapter starts from the subject's chapter list, asked for under the chapter
 * practice code, shown with each chapter's point count and kept for the next opening; a chapter's
 * points open their questions, or the purchase offer where the course is not bought; a failed list
 * request offers a retry.
 */
@RunWith(RobolectricTestRunner.class)
public class ChapterExpandListActivityTest {

    private static final String CHAPTERS = "{\"courseID\":\"301\",\"getChapterList\":["
            + "{\"chapterID\":\"11\",\"chapterName\":\"General provisions\",\"pointCount\":\"6\"},"
            + "{\"chapterID\":\"12\",\"chapterName\":\"Accounting elements\",\"pointCount\":\"9\"}]}";

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Before
    public void startServer() throws Exception {
        // A student's account: the question bank home marks the session a tutor's (teachers skip
        // the purchase check), and that flag outlives the screen.
        SessionFacade.setTeacher(false);
    }

    @Test
    public void theSubjectsChaptersAreListedAndKept() throws Exception {
        servers.answer("CREATE_GET_MODULEINIT", CHAPTERS);
        ChapterExpandListActivity<?> activity = open();

        StubServer.Request request = servers.request("/CREATE_GET_MODULEINIT");
        assertNotNull(servers.requests().toString(), request);
        assertEquals("55", request.param("eduSubjectID"));
        assertEquals("A10001", request.param("bizCode"));
        assertNotNull("no list", activity.adapter);
        assertEquals(2, activity.adapter.getGroupCount());
        View row = activity.adapter.getGroupView(1, false, null, activity.listView);
        assertEquals("Accounting elements", ((TextView) row.findViewById(R.id.chapterName)).getText().toString());
        assertEquals("9", ((TextView) row.findViewById(R.id.pointCount)).getText().toString());
        assertEquals(2, ChapterPointStore.getChapters(SessionFacade.getOrgName(), "55").size());
    }

    /** A bought point's row, tapped as laid out on a 1080x1920 screen, opens its questions. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aBoughtPointOpensItsQuestions() throws Exception {
        ChapterExpandListActivity<?> activity = openChapterPoints();
        StartUser.tap(StartUser.shownText(activity.getWindow().getDecorView(), "Going concern"));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(NewExamDoQuestionActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("cmd", 0));
        assertEquals("11", started.getStringExtra("chapterID"));
        assertEquals("1101", started.getStringExtra("pointID"));
        assertEquals("Going concern", started.getStringExtra("title"));
    }

    @Test
    public void aPointOfAnUnboughtCourseOffersThePurchase() throws Exception {
        ChapterExpandListActivity<?> activity = openChapterPoints();
        activity.listView.performItemClick(new View(activity), activity.listView.getHeaderViewsCount() + 2, 0);

        assertNull(shadowOf(activity).getNextStartedActivity());
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("您尚未购买此课程", dialog.getViews().messageText.getText().toString());
    }

    @Test
    public void aFailedListRequestOffersARetry() throws Exception {
        ChapterExpandListActivity<?> activity = open();

        assertNotNull(servers.requests().toString(), servers.request("/CREATE_GET_MODULEINIT"));
        assertNull(activity.adapter);
        assertTrue(shows(activity.getWindow().getDecorView(), activity.getString(R.string.error_network)));
    }

    /** The chapter list with the first chapter opened on its two points, the second not bought. */
    private ChapterExpandListActivity<?> openChapterPoints() throws Exception {
        servers.answer("CREATE_GET_MODULEINIT", CHAPTERS);
        servers.answer("GET_CHAPTER_POINTS", "{\"getChapterPoints\":["
                + "{\"chapterID\":\"11\",\"pointID\":\"1101\",\"pointName\":\"Going concern\",\"isBizCode\":\"1\"},"
                + "{\"chapterID\":\"11\",\"pointID\":\"1102\",\"pointName\":\"Accrual basis\",\"isBizCode\":\"2\"}]}");
        ChapterExpandListActivity<?> activity = open();
        // After the list's headers (the pull-to-refresh one and the last-practice one), the first chapter.
        activity.listView.performItemClick(new View(activity), activity.listView.getHeaderViewsCount(), 0);
        ServerStandIn.runUntil(() -> activity.adapter.getChildrenCount(0) >= 2);
        StubServer.Request request = servers.request("/GET_CHAPTER_POINTS");
        assertNotNull(servers.requests().toString(), request);
        assertEquals("11", request.param("chapterID"));
        assertEquals(2, activity.adapter.getChildrenCount(0));
        assertFalse(activity.isFinishing());
        return activity;
    }

    private ChapterExpandListActivity<?> open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChapterExpandListActivity.class)
                .putExtra("eduSubjectID", "55").putExtra("title", "章节练习");
        ChapterExpandListActivity<?> activity = Robolectric.buildActivity(ChapterExpandListActivity.class, intent)
                .setup().get();
        ServerStandIn.runUntil(() -> activity.adapter != null || servers.request("/CREATE_GET_MODULEINIT") != null);
        for (int i = 0; i < 20 && activity.adapter == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return activity;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
