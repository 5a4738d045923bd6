package com.obdera.accmobile.jijiao.exam.ui;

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
import android.widget.Adapter;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.exam.entity.ExamPaper;
import com.obdera.accmobile.jijiao.exam.entity.QuestionResultBean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * The exam screen, opened with the questions its start page downloaded, shows them with the
 * count and the timer; the answer card opens with the questions and hands them in, showing the
 * result and keeping it in the exam records or, when the hand-in fails, saying so; the description
 * page shows the paper's rules. A single-choice tap moves on to the next question once; after the
 * hand-in the explanations show each question's answer and whether the user's was right. An exam
 * without questions opens even with the floating face check on.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExamActivityTest {

    @Rule
    public ServerStandIn servers = ServerStandIn.alsoForCodeHosts();

    @Before
    public void startServer() throws Exception {
        PageExtra.setUid("501");
        PageExtra.setAgentID("7");
    }

    /** The intent the start page opens the exam with, after it downloaded two questions. */
    private Intent startedExam() throws Exception {
        return startedExam("s12");
    }

    /** The same for a subject of the test's own, whose exam records no other test counts. */
    private Intent startedExam(String sid) throws Exception {
        servers.answer("mobileApi/JxjyExam/GetExamTikuContent", "<Questions>"
                + "<Question><QID>q1</QID><QType>1</QType><QScore>2</QScore><QContent>Which is an asset?</QContent>"
                + "<OptionNum>4</OptionNum><QAnswer>A</QAnswer></Question>"
                + "<Question><QID>q2</QID><QType>3</QType><QScore>1</QScore><QContent>Cash is an asset.</QContent>"
                + "<OptionNum>2</OptionNum><QAnswer>B</QAnswer></Question>"
                + "</Questions>");
        ExamPaper paper = new ExamPaper();
        paper.setExamID("e-run-1");
        paper.setTitle("Final 2026");
        paper.setExamType("正式考试");
        paper.setExamTotalTime("90");
        paper.setExamMaxNum("3");
        paper.setUserExamNum("0");
        paper.setExamShuoming("<b>Answer every question.</b>");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamBaseCenterActivity.class)
                .putExtra("ExamPaper", paper).putExtra("sid", sid);
        final ExamBaseCenterActivity center = Robolectric.buildActivity(ExamBaseCenterActivity.class, intent)
                .setup().get();
        final TextView action = center.findViewById(R.id.exam_chance_action);
        ServerStandIn.runUntil(() -> "点击开始考试".contentEquals(action.getText()));
        action.performClick();
        return shadowOf(center).getNextStartedActivity();
    }

    @Test
    public void theDownloadedQuestionsAreShownWithTheirCount() throws Exception {
        StartExamActivity activity = Robolectric.buildActivity(StartExamActivity.class, startedExam()).setup().get();

        android.widget.Adapter questions = ReflectionHelpers.getField(activity, "questionAdapter");
        assertNotNull(questions);
        assertEquals(2, questions.getCount());
        assertEquals(" / 2", ((TextView) activity.findViewById(R.id.tv_total_questions)).getText().toString());
        assertEquals("0", ((TextView) activity.findViewById(R.id.has_done_tv)).getText().toString());

        activity.findViewById(R.id.title_text).performClick();
        Intent card = shadowOf(activity).getNextStartedActivity();
        assertEquals(AnswerCardActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(2, ((List<?>) card.getSerializableExtra("questions")).size());
    }

    @Test
    public void anExamWithNoQuestionsOpensWithTheFloatingFaceOn() throws Exception {
        PageExtra.setJijiaoExamFloatFace("1");
        try {
            ExamPaper paper = new ExamPaper();
            paper.setExamID("e-run-2");
            paper.setExamType("正式考试");
            paper.setExamTotalTime("90");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartExamActivity.class)
                    .putExtra("ExamPaper", paper).putExtra("sid", "s12");

            StartExamActivity activity = Robolectric.buildActivity(StartExamActivity.class, intent).setup().get();

            assertNull(ReflectionHelpers.getField(activity, "questionAdapter"));
        } finally {
            PageExtra.setJijiaoExamFloatFace("");
        }
    }

    @Test
    public void theDescriptionShowsThePapersRules() throws Exception {
        Intent exam = startedExam();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamDecriptionActivity.class)
                .putExtra("ExamPaper", exam.getSerializableExtra("ExamPaper"));

        ExamDecriptionActivity activity = Robolectric.buildActivity(ExamDecriptionActivity.class, intent).setup().get();

        assertEquals("考试说明", activity.titleBar.getTitle_text().getText().toString());
        assertEquals("Answer every question.",
                ((TextView) activity.findViewById(R.id.exam_description)).getText().toString());
    }

    /** The answer card as the exam screen opens it. */
    private AnswerCardActivity answerCard() throws Exception {
        StartExamActivity exam = Robolectric.buildActivity(StartExamActivity.class, startedExam()).setup().get();
        exam.findViewById(R.id.title_text).performClick();
        return Robolectric.buildActivity(AnswerCardActivity.class, shadowOf(exam).getNextStartedActivity())
                .setup().get();
    }

    @Test
    public void handingInFromTheAnswerCardSendsTheAnswersAndShowsTheResult() throws Exception {
        servers.answer("mobileApi/JxjyExam/SubmitExam", "{\"code\":\"1\",\"score\":\"2\",\"msg\":\"ok\"}");
        final AnswerCardActivity card = answerCard();

        card.findViewById(R.id.submit_layout).performClick();
        ServerStandIn.runUntil(() -> shadowOf(card).peekNextStartedActivity() != null);

        StubServer.Request request = null;
        for (StubServer.Request received : servers.requests()) {
            if (received.path.equals("/mobileApi/JxjyExam/SubmitExam")) {
                request = received;
            }
        }
        assertNotNull(servers.requests().toString(), request);
        assertEquals("e-run-1", request.param("examID"));
        assertEquals("501", request.param("uid"));
        assertEquals("1", request.param("examType"));
        String answers = request.param("answers");
        assertTrue(answers, answers.contains("q1") && answers.contains("q2"));
        Intent result = shadowOf(card).getNextStartedActivity();
        assertEquals(AnswerResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(2f, ((QuestionResultBean) result.getSerializableExtra("result")).getScore(), 0f);
        assertTrue(StartExamActivity.resultSubmitted);

        // The exam records of the subject now list it as a formal exam.
        Intent records = new Intent(RuntimeEnvironment.getApplication(), ExamRecordActivity.class)
                .putExtra("sid", "s12");
        final ExamRecordActivity recordPage = Robolectric.buildActivity(ExamRecordActivity.class, records)
                .setup().get();
        ServerStandIn.runUntil(() -> recordPage.recordList.getAdapter() != null);
        assertEquals(1, recordPage.recordList.getAdapter().getCount());
        assertEquals("1", recordPage.emptyText.getText().toString());
    }

    @Test
    public void aFailedHandInSaysSoAndKeepsTheAnswers() throws Exception {
        final AnswerCardActivity card = answerCard();

        card.findViewById(R.id.submit_layout).performClick();
        ServerStandIn.runUntil(() -> ShadowToast.getLatestToast() != null);

        assertEquals("提交考试结果失败！", ShadowToast.getTextOfLatestToast());
        assertFalse(StartExamActivity.resultSubmitted);
        assertNull(shadowOf(card).getNextStartedActivity());
    }

    @Test
    public void aSingleChoiceTapMovesOnAndTheExplanationsShowTheAnswers() throws Exception {
        servers.answer("mobileApi/JxjyExam/SubmitExam", "{\"code\":\"1\",\"score\":\"2\",\"msg\":\"ok\"}");
        StartExamActivity exam = Robolectric.buildActivity(StartExamActivity.class, startedExam("s63")).setup().get();
        Adapter questions = ReflectionHelpers.getField(exam, "questionAdapter");
        View first = questions.getView(0, null, (ViewGroup) exam.findViewById(R.id.viewskip));
        ViewGroup options = first.findViewById(R.id.question_option_root);

        options.getChildAt(0).findViewById(0).performClick();
        // Task by task, so that a slide that starts itself again fails here instead of running on.
        for (int task = 0; task < 200 && exam.currentPosition == 0; task++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(1, exam.currentPosition);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, exam.currentPosition);

        exam.findViewById(R.id.title_text).performClick();
        final AnswerCardActivity card = Robolectric.buildActivity(AnswerCardActivity.class,
                shadowOf(exam).getNextStartedActivity()).setup().get();
        card.findViewById(R.id.submit_layout).performClick();
        ServerStandIn.runUntil(() -> StartExamActivity.resultSubmitted);
        new AnswerCardClickCallback(card).onItemClick(0);
        AnswerResultDescriptionActivity explanations = Robolectric.buildActivity(AnswerResultDescriptionActivity.class,
                shadowOf(card).getNextStartedActivity()).setup().get();

        Adapter answers = ReflectionHelpers.getField(explanations, "adapter");
        View right = answers.getView(0, null, null);
        assertEquals("你回答正确", ((TextView) right.findViewById(R.id.qs_memo)).getText().toString());
        assertEquals("A", ((TextView) right.findViewById(R.id.qs_answer)).getText().toString());
        View wrong = answers.getView(1, null, null);
        assertEquals("你回答错误", ((TextView) wrong.findViewById(R.id.qs_memo)).getText().toString());
        assertEquals("B", ((TextView) wrong.findViewById(R.id.qs_answer)).getText().toString());
    }
}
