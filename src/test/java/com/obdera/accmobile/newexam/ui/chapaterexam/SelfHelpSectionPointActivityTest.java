package com.obdera.accmobile.newexam.ui.chapaterexam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.ui.StartUser;
import com.obdera.accmobile.exam.db.ExamCenterStore;
import com.obdera.accmobile.newexam.entity.SelfExamBean;
import com.obdera.accmobile.newexam.doquestion.NewExamDoQuestionActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.ServerStandIn;

/**
 * The self-built paper lists the subject's chapters and points; it refuses to start with no
 * point chosen, opens the paper parameters (试卷参数) with the default ones, and starts a paper of the
 * chosen points with them. Its parameters show each question type by name, ticked as the paper has
 * them, and hand back the ticked ones. The mastery screen's search button opens the mastery search,
 * which lists the earlier searches and clears them on a tap.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfHelpSectionPointActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Test
    public void theSearchOpensWithTheEarlierSearchesAndClearsThem() throws Exception {
        ExamCenterStore.clearHistory(SessionFacade.getOrgName());
        for (String point : new String[] {"Accrual basis", "Prudence", "Materiality", "Substance over form",
                "Comparability", "Timeliness", "Relevance", "Reliability", "Going concern"}) {
            ExamCenterStore.saveSearchHistory(point, SessionFacade.getOrgName());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GraspAdvanceActivity.class)
                .putExtra("eduSubjectID", "55");
        GraspAdvanceActivity<?> advance = Robolectric.buildActivity(GraspAdvanceActivity.class, intent).setup().get();

        assertTrue(advance.titleBar.getRightButton().performClick());
        GraspSeekActivity search = Robolectric.buildActivity(GraspSeekActivity.class,
                shadowOf(advance).getNextStartedActivity()).setup().get();

        View empty = search.findViewById(R.id.grasp_seek_empty_view);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals("Going concern", search.searchHistory.get(0));
        StartUser.tapShown(search, "清除历史记录");
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertTrue(ExamCenterStore.getSearchHistory(SessionFacade.getOrgName()).isEmpty());
    }

    @Test
    public void theTypesAreNamedAndTheTickedOnesGoBack() {
        // As the self-built paper's 试卷参数 opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModificationPaperParameterActivity.class)
                .putExtra("questionTypes", "1,3").putExtra("questionTime", "60").putExtra("questionNum", "30");
        ModificationPaperParameterActivity activity = Robolectric.buildActivity(ModificationPaperParameterActivity.class,
                intent).setup().get();
        CheckBox single = activity.findViewById(R.id.rb_single);
        CheckBox judge = activity.findViewById(R.id.rb_judge);

        assertEquals("单项选择题", single.getText().toString());
        assertEquals("多项选择题", ((CheckBox) activity.findViewById(R.id.rb_multi)).getText().toString());
        assertEquals("判断题", judge.getText().toString());
        assertTrue(single.isChecked());
        assertFalse(((CheckBox) activity.findViewById(R.id.rb_multi)).isChecked());
        judge.performClick();
        // The fourth type, 综合题, goes back as its code 5.
        ((CheckBox) activity.findViewById(R.id.rb_precise_ques)).performClick();
        activity.findViewById(R.id.title_btn_back).performClick();

        assertTrue(activity.isFinishing());
        assertEquals("1,5", shadowOf(activity).getResultIntent().getBundleExtra("paperParam").getString("questionTypes"));
    }

    @Test
    public void theOlderParametersScreenHandsBackTheCaseQuestionsAsCode5() {
        // As the older self-help practice (exam.ui.selfhelp.SelfHelpPracticeActivity) opens its copy.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                com.obdera.accmobile.exam.ui.selfhelp.ModificationPaperParameterActivity.class)
                .putExtra("questionTypes", "1,3").putExtra("questionTime", "60").putExtra("questionNum", "30");
        android.app.Activity activity = Robolectric.buildActivity(
                com.obdera.accmobile.exam.ui.selfhelp.ModificationPaperParameterActivity.class, intent).setup().get();

        ((CheckBox) activity.findViewById(R.id.exam_cb_case_question)).performClick();
        activity.findViewById(R.id.paper_parameter_done_button).performClick();

        assertTrue(activity.isFinishing());
        assertEquals("1,3,5", shadowOf(activity).getResultIntent().getBundleExtra("paperParam").getString("questionTypes"));
    }

    @Test
    public void anAnswerWithoutACodeShowsTheLoadError() throws Exception {
        servers.answer("GET_CHAPTER_LIST", "{\"chapterList\":[]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelfHelpSectionPointActivity.class)
                .putExtra("eduSubjectID", "55");
        SelfHelpSectionPointActivity activity = Robolectric.buildActivity(SelfHelpSectionPointActivity.class, intent)
                .setup().get();
        ServerStandIn.runUntil(() -> activity.loadErrLayout.getVisibility() == View.VISIBLE);

        assertNotNull(servers.requests().toString(), servers.request("/GET_CHAPTER_LIST"));
        assertEquals(View.VISIBLE, activity.loadErrLayout.getVisibility());
        assertNull(activity.pointSelector);
    }

    @Test
    public void aPaperIsBuiltFromTheChosenPointsOnly() throws Exception {
        servers.answer("GET_CHAPTER_LIST", "{\"code\":\"1\",\"courseID\":301,"
                + "\"chapterList\":[{\"chapterID\":\"11\",\"chapterName\":\"Assets\",\"points\":["
                + "{\"chapterID\":\"11\",\"pointID\":\"1101\",\"pointName\":\"Going concern\"},"
                + "{\"chapterID\":\"11\",\"pointID\":\"1102\",\"pointName\":\"Accrual basis\"}]}]}");
        // As the question bank opens it (ExamTypeLauncherImpl).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelfHelpSectionPointActivity.class)
                .putExtra("eduSubjectID", "55");
        SelfHelpSectionPointActivity activity = Robolectric.buildActivity(SelfHelpSectionPointActivity.class, intent)
                .setup().get();
        ServerStandIn.runUntil(() -> activity.pointSelector != null);
        assertNotNull(servers.requests().toString(), activity.pointSelector);
        assertEquals(2, activity.pointSelector.getChildrenCount(0));

        activity.findViewById(R.id.btn_start).performClick();
        assertEquals("请选择知识点", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        CheckBox point = (CheckBox) activity.pointSelector.getChildView(0, 1, false, null, activity.chapterListView)
                .findViewById(R.id.qb_point_check);
        point.setChecked(true);
        activity.titleBar.getRight_button().performClick();
        Intent parameters = shadowOf(activity).getNextStartedActivity();
        assertEquals(ModificationPaperParameterActivity.class.getName(), parameters.getComponent().getClassName());
        assertEquals("30", parameters.getStringExtra("questionNum"));
        // and the parameters screen opens with them.
        Robolectric.buildActivity(ModificationPaperParameterActivity.class, parameters).setup();

        activity.findViewById(R.id.btn_start).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(NewExamDoQuestionActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("cmd", 0));
        SelfExamBean paper = (SelfExamBean) started.getSerializableExtra("self");
        assertEquals("1102", paper.getPointStr());
        assertEquals("1,2,3", paper.getQuestionTypes());
        assertEquals("30", paper.getQuestionNum());
        assertEquals("301", paper.getCourseID());
    }
}
