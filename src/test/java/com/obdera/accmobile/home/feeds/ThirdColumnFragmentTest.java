package com.obdera.accmobile.home.feeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.course.db.TopicSyncManager;
import com.obdera.accmobile.course.entity.Topic;
import com.obdera.accmobile.app.ui.StartUser;
import com.obdera.accmobile.exam.entity.Center;
import com.obdera.accmobile.exam.newexam.ui.DoQuestionActivity;
import com.obdera.accmobile.exam.ui.PaperActivity;
import com.obdera.accmobile.home.activities.CareSubjectExpandActivity;
import com.obdera.accmobile.home.activities.HomeExamActivity;
import com.obdera.accmobile.home.activities.HomeExamWebActivity;
import com.obdera.accmobile.home.activities.HomeMainActivity;
import com.obdera.accmobile.home.entity.LevelBean;
import com.obdera.accmobile.newplayer.video.CourseWareActivityTest;
import com.obdera.framework.util.NetworkCacheChecker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.skin.manager.SkinManager;

import stubserver.ServerStandIn;

/**
 * From the home feed: once an exam is followed, the exam's column opens the question
 * bank on the exam's subjects, whose exam centres open their papers (a paper opens on its questions),
 * and its mock exam without asking to follow an exam.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdColumnFragmentTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Test
    public void aFollowedExamsColumnOpensItsQuestionBankAndMockExam() throws Exception {
        TopicSyncManager.sync();
        AppPreferences.getInstance().setHomeLastMajorId("");
        servers.answer("DAY_TEST_MAJOR_LIST", "{\"code\":1,\"coursesMsg\":["
                + "{\"courseEduID\":12,\"courseEduName\":\"Junior accountant\",\"majorSeqence\":1,\"subjectList\":["
                + "{\"eduSubjectID\":501,\"eduSubjectName\":\"Economic law\",\"subjectSeqence\":1},"
                + "{\"eduSubjectID\":502,\"eduSubjectName\":\"Practical accounting\",\"subjectSeqence\":2}]}]}");
        servers.answer("GET_THIRD_COLUMN", "[{\"levelID\":\"31\",\"columnName\":\"Exams\",\"columnFlag\":\"3\",\"columnType\":\"exam\"}]");
        servers.answer("GET_FORTH_COLUMN", "[{\"levelID\":\"41\",\"columnName\":\"Question bank\",\"levelType\":\"1\"},"
                + "{\"levelID\":\"42\",\"columnName\":\"Mock exam\",\"levelType\":\"4\"}]");
        CareSubjectExpandActivity exams = Robolectric.buildActivity(CareSubjectExpandActivity.class).setup().get();
        ExpandableListView examList = exams.findViewById(R.id.id_expandList);
        ServerStandIn.runUntil(() -> examList.getExpandableListAdapter() != null
                && examList.getExpandableListAdapter().getChildrenCount(0) > 0
                && examList.getExpandableListAdapter().getChild(0, 0) != null);
        // As ticking the exam's first subject does (MajorTopicAdapter).
        TopicSyncManager.addTopic((Topic) examList.getExpandableListAdapter().getChild(0, 0), "1");

        LevelBean exam = new LevelBean();
        exam.setLevelID("21");
        exam.setColumnName("Junior accountant");
        exam.setCourseEduID("12");
        // As the home feed's exam grid opens it (LevelClickListener).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeMainActivity.class).putExtra("secondLevelBean", exam);
        HomeMainActivity<?> home = Robolectric.buildActivity(HomeMainActivity.class, intent).setup().get();
        ListView[] levels = new ListView[1];
        ServerStandIn.runUntil(() -> (levels[0] = levelList(home)) != null && levels[0].getAdapter() != null);
        assertNotNull(servers.requests().toString(), levels[0]);

        levels[0].performItemClick(null, 0, 0);
        Intent bank = shadowOf(home).getNextStartedActivity();
        servers.answer("EXAM_QZ_CENTER_INTERFACE", "{\"code\":1,\"centerList\":[{\"centerID\":\"31\",\"centerName\":\"Mock 2024\"}]}");
        HomeExamActivity<?> questionBank = Robolectric.buildActivity(HomeExamActivity.class, bank).setup().get();
        assertEquals("试题中心", questionBank.titleBar.getTitle_text().getText().toString());
        assertEquals(View.GONE, questionBank.emptyView.get_view().getVisibility());
        assertEquals(2, ((ViewPager) questionBank.findViewById(R.id.moocViewPager)).getAdapter().getCount());
        // The first subject's page lists its exam centres; a tap on one opens its papers.
        View page = questionBank.getWindow().getDecorView();
        ServerStandIn.runUntil(() -> StartUser.shownText(page, "Mock 2024") != null);
        StartUser.tapShown(questionBank, "Mock 2024");
        Intent papers = shadowOf(questionBank).getNextStartedActivity();
        assertEquals(PaperActivity.class.getName(), papers.getComponent().getClassName());
        assertEquals("31", ((Center) papers.getSerializableExtra("center")).getCenterID());
        // The centre's paper opens on its questions: nothing answered yet cannot be handed in.
        SkinManager.getInstance().init(RuntimeEnvironment.getApplication());
        servers.answer("EXAM_QZ_PAPER_INTERFACE", "{\"code\":1,\"centerPaperList\":[{\"paperID\":41,\"paperViewID\":\"4101\",\"paperViewName\":\"Paper one\"}]}");
        PaperActivity paperList = Robolectric.buildActivity(PaperActivity.class, papers).setup().get();
        ServerStandIn.runUntil(() -> StartUser.shownText(paperList.getWindow().getDecorView(), "Paper one") != null);
        // The paper asks a token, then its questions; the server answers both DES-encoded. The refresh clock runs
        // as the splash starts it: once fetched, the questions are read from the database, not asked again.
        NetworkCacheChecker.start();
        servers.answer("GET_TOKEN_API", "{\"code\":\"1\",\"paramValue\":\""
                + CourseWareActivityTest.encode("{\"token\":\"t41\",\"longtime\":\"3600\",\"timeout\":\"0\"}") + "\"}");
        servers.answer("EXAM_QZ_PAPERQUESTIONALLINFOS_INTERFACE", "{\"code\":\"1\",\"paramValue\":\"" + CourseWareActivityTest.encode(
                "{\"questionInfoList\":[{\"questionID\":\"7\",\"parentID\":\"0\",\"quesTypeID\":1,\"quesViewType\":\"1\","
                + "\"content\":\"Which law?\",\"answer\":\"A\",\"analysis\":\"\",\"createTime\":\"\",\"creator\":\"\"}],"
                + "\"questionOptionList\":[],\"paperQuestionList\":[{\"questionID\":\"7\",\"paperID\":\"41\",\"partID\":\"1\","
                + "\"parentID\":\"0\",\"limitMinute\":\"\",\"score\":\"1\",\"sequence\":\"1\",\"createTime\":\"\",\"splitScore\":\"\",\"creator\":\"\"}]}") + "\"}");
        StartUser.tapShown(paperList, "做题");
        DoQuestionActivity<?> paper = Robolectric.buildActivity(DoQuestionActivity.class,
                shadowOf(paperList).getNextStartedActivity()).setup().get();
        ServerStandIn.runUntil(() -> !paper.loadingIndicator.get_view().isShown());
        assertNotNull(StartUser.shownText(paper.getWindow().getDecorView(), "1. Which law?"));
        StartUser.tapShown(paper, "提交");
        assertEquals(paper.getString(R.string.exam_empty_answer_cannot_submit), ShadowToast.getTextOfLatestToast());

        levels[0].performItemClick(null, 1, 1);
        assertEquals(HomeExamWebActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    private static ListView levelList(HomeMainActivity<?> home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ThirdColumnFragment && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.list_view);
            }
        }
        return null;
    }
}
