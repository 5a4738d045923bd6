package com.obdera.accmobile.newexam.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.ui.StartUser;
import com.obdera.accmobile.exam.db.ExamCenterStore;
import com.obdera.accmobile.newexam.ui.chapaterexam.ChapterExpandListActivity;
import com.obdera.accmobile.newexam.ui.fullexam.HighFrequencyActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * The question bank home asks for the courses it tutors, titles itself with the first course
 * and shows one tab per subject of it, each listing its functions (chapter practice opens the chapter
 * list); without network it asks for nothing and says so. Its exam center's paid entries open
 * for a user who bought the course, and tell one who has not to buy it.
 */
@RunWith(RobolectricTestRunner.class)
public class QBankFreeHomeActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Test
    public void theFirstCoursesSubjectsBecomeTabs() throws Exception {
        servers.answer("GET_QBANK_CLASSIFY", "{\"code\":1,\"coursesMsg\":["
                + "{\"courseEduID\":7,\"courseEduName\":\"Junior accountant\",\"subjectList\":["
                + "{\"eduSubjectID\":71,\"eduSubjectName\":\"Economic law\"},"
                + "{\"eduSubjectID\":72,\"eduSubjectName\":\"Practical accounting\"}]},"
                + "{\"courseEduID\":8,\"courseEduName\":\"Tax adviser\",\"subjectList\":[]}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QBankFreeHomeActivity.class);

        QBankFreeHomeActivity<?> activity = Robolectric.buildActivity(QBankFreeHomeActivity.class, intent).setup().get();
        ServerStandIn.runUntil(() -> activity.pagerAdapter != null);

        StubServer.Request request = servers.request("/GET_QBANK_CLASSIFY");
        assertNotNull(servers.requests().toString(), request);
        assertEquals("5", request.param("typeFlag"));
        assertNotNull("no pager", activity.pagerAdapter);
        assertEquals(2, activity.pagerAdapter.getCount());
        assertEquals("Practical accounting", activity.pagerAdapter.getPageTitle(1).toString());
        assertEquals("Junior accountant", activity.homeTitleView.getTitle_text().getText().toString());
    }

    @Test
    public void anEmptyCourseListGivesAnEmptyPager() throws Exception {
        servers.answer("GET_QBANK_CLASSIFY", "{\"code\":1,\"coursesMsg\":[]}");
        QBankFreeHomeActivity<?> activity = Robolectric.buildActivity(QBankFreeHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QBankFreeHomeActivity.class)).setup().get();
        ServerStandIn.runUntil(() -> activity.pagerAdapter != null);

        assertNotNull("no pager", activity.pagerAdapter);
        assertEquals(0, activity.pagerAdapter.getCount());
        assertEquals("辅导科目", activity.homeTitleView.getTitle_text().getText().toString());
    }

    @Test
    public void leavingACourseWithoutSubjectsKeepsTheCourse() throws Exception {
        servers.answer("GET_QBANK_CLASSIFY", "{\"code\":1,\"coursesMsg\":["
                + "{\"courseEduID\":8,\"courseEduName\":\"Tax adviser\",\"subjectList\":[]}]}");
        ActivityController<QBankFreeHomeActivity> controller = Robolectric.buildActivity(QBankFreeHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QBankFreeHomeActivity.class)).setup();
        ServerStandIn.runUntil(() -> controller.get().pagerAdapter != null);

        controller.pause().stop().destroy();

        assertEquals("8", ExamCenterStore.loadTutorship().getCourseEduID());
        assertEquals("Tax adviser", ExamCenterStore.loadTutorship().getCourseEduName());
    }

    @Test
    public void withoutNetworkNothingIsAskedFor() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        QBankFreeHomeActivity<?> activity = Robolectric.buildActivity(QBankFreeHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QBankFreeHomeActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("无网络", ShadowToast.getTextOfLatestToast());
        for (StubServer.Request received : servers.requests()) {
            assertNotEquals("/GET_QBANK_CLASSIFY", received.path);
        }
        assertNull(activity.pagerAdapter);
    }

    @Test
    public void aSubjectsChapterPracticeOpensItsChapters() throws Exception {
        servers.answer("GET_QBANK_CLASSIFY", "{\"code\":1,\"coursesMsg\":["
                + "{\"courseEduID\":7,\"courseEduName\":\"Junior accountant\",\"subjectList\":["
                + "{\"eduSubjectID\":71,\"eduSubjectName\":\"Economic law\"}]}]}");
        servers.answer("GET_QUESTION_BANK", "{\"code\":1,\"categoryList\":["
                + "{\"columnType\":\"C10001\",\"eduSubjectID\":71,\"itemID\":5,\"itemName\":\"Practice\"}]}");
        servers.answer("GET_FUNCTION_LIST", "{\"code\":1,\"functionList\":["
                + "{\"columnType\":\"A10001\",\"functionName\":\"章节练习\",\"eduSubjectID\":71}]}");
        QBankFreeHomeActivity<?> activity = Robolectric.buildActivity(QBankFreeHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QBankFreeHomeActivity.class)).setup().get();
        ServerStandIn.runUntil(() -> StartUser.shownText(activity.getWindow().getDecorView(), "章节练习") != null);
        StartUser.tapShown(activity, "章节练习");

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(ChapterExpandListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("71", started.getStringExtra("eduSubjectID"));
    }

    /**
     * A user who has bought the course gets the exam center's high-frequency points (the
     * same check guards the weak points): the user's rights are asked for, then the points open.
     */
    @Test
    public void aBoughtUserGetsTheHighFrequencyPoints() throws Exception {
        SessionFacade.setFirstLaunch(true);
        AppPreferences.getInstance().setLogin(true);
        servers.answer("GET_USER_JURISDICTION", "{\"code\":1,\"isFree\":\"2\"}");
        QBankFreeHomeActivity<?> activity = openExamCenter();

        tapFirstCenter(activity);
        ServerStandIn.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        StubServer.Request request = servers.request("/GET_USER_JURISDICTION");
        assertNotNull(servers.requests().toString(), request);
        assertEquals("P10001", request.param("bizCode"));
        assertNull(request.param("isTry"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(HighFrequencyActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("71", started.getStringExtra("eduSubjectID"));
    }

    @Test
    public void aUserWhoHasNotBoughtTheCourseIsToldToBuyIt() throws Exception {
        SessionFacade.setFirstLaunch(false);
        QBankFreeHomeActivity<?> activity = openExamCenter();

        tapFirstCenter(activity);
        shadowOf(Looper.getMainLooper()).idle();

        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_message);
        assertEquals("您需要购买课程才能使用", message.getText().toString());
        assertNull(servers.request("/GET_USER_JURISDICTION"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Opens the question bank with one subject whose only category is an exam center of high-frequency points. */
    private QBankFreeHomeActivity<?> openExamCenter() throws Exception {
        servers.answer("GET_QBANK_CLASSIFY", "{\"code\":1,\"coursesMsg\":["
                + "{\"courseEduID\":7,\"courseEduName\":\"Junior accountant\",\"subjectList\":["
                + "{\"eduSubjectID\":71,\"eduSubjectName\":\"Economic law\"}]}]}");
        servers.answer("GET_QUESTION_BANK", "{\"code\":1,\"categoryList\":["
                + "{\"columnType\":\"P10000\",\"eduSubjectID\":71,\"itemID\":6,\"itemName\":\"Exam center\"}]}");
        servers.answer("GET_EXAM_CENTER", "{\"code\":1,\"centerList\":["
                + "{\"columnType\":\"P10001\",\"centerName\":\"高频考点\",\"eduSubjectID\":71,\"subjectID\":9}]}");
        return Robolectric.buildActivity(QBankFreeHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QBankFreeHomeActivity.class)).setup().get();
    }

    private static void tapFirstCenter(QBankFreeHomeActivity<?> activity) throws Exception {
        RecyclerView.ViewHolder block = firstCategory(activity);
        RecyclerView centers = (RecyclerView) block.itemView.findViewById(R.id.rv_center_type);
        ServerStandIn.runUntil(() -> centers.getAdapter() != null);
        assertNotNull(centers.getAdapter());
        RecyclerView.ViewHolder center = centers.getAdapter().createViewHolder(centers, 0);
        centers.getAdapter().bindViewHolder(center, 0);
        center.itemView.performClick();
    }

    /** Waits for the first subject's categories and binds the first one as its list would. */
    private static RecyclerView.ViewHolder firstCategory(QBankFreeHomeActivity<?> activity) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        RecyclerView categories = null;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            categories = activity.viewPager.getChildCount() == 0 ? null
                    : (RecyclerView) find(activity.viewPager, RecyclerView.class);
            if (categories != null && categories.getAdapter().getItemCount() > 0) {
                break;
            }
            Thread.sleep(20);
        }
        assertNotNull("no categories", categories);
        assertEquals(1, categories.getAdapter().getItemCount());
        RecyclerView.ViewHolder block = categories.getAdapter().createViewHolder(categories,
                categories.getAdapter().getItemViewType(0));
        categories.getAdapter().bindViewHolder(block, 0);
        return block;
    }

    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
