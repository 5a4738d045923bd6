package com.obdera.accmobile.jijiao.exam.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.exam.entity.ExamPaper;
import com.obdera.accmobile.jijiao.exam.entity.QuestionBean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * The exam's start page downloads the paper's questions and, once they are in, starts the
 * exam with them; a reply cut off midway starts no exam and offers a retry; a paper with no attempts
 * left downloads nothing, and the title bar's right button opens the exam's description.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamBaseCenterActivityTest {

    @Rule
    public ServerStandIn servers = ServerStandIn.alsoForCodeHosts();

    @Before
    public void startServer() throws Exception {
        PageExtra.setUid("501");
        PageExtra.setAgentID("7");
    }

    private ExamBaseCenterActivity open(String examId, String maxNum, String userNum) {
        ExamPaper paper = new ExamPaper();
        paper.setExamID(examId);
        paper.setTitle("Final 2026");
        paper.setExamType("正式考试");
        paper.setExamTotalTime("90");
        paper.setExamMaxNum(maxNum);
        paper.setUserExamNum(userNum);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamBaseCenterActivity.class)
                .putExtra("ExamPaper", paper).putExtra("sid", "s12");
        return Robolectric.buildActivity(ExamBaseCenterActivity.class, intent).setup().get();
    }

    @Test
    public void theQuestionsAreDownloadedAndTheExamStartsWithThem() throws Exception {
        servers.answer("mobileApi/JxjyExam/GetExamTikuContent", "<Questions>"
                + "<Question><QID>q1</QID><QType>1</QType><QScore>2</QScore><QContent>Which is an asset?</QContent>"
                + "<OptionNum>4</OptionNum></Question>"
                + "<Question><QID>q2</QID><QType>3</QType><QScore>1</QScore><QContent>Cash is an asset.</QContent>"
                + "<OptionNum>2</OptionNum></Question>"
                + "</Questions>");

        final ExamBaseCenterActivity activity = open("e-start-1", "3", "1");
        final TextView action = activity.findViewById(R.id.exam_chance_action);
        ServerStandIn.runUntil(() -> "点击开始考试".contentEquals(action.getText()));

        StubServer.Request request = servers.request("/mobileApi/JxjyExam/GetExamTikuContent");
        assertNotNull(servers.requests().toString(), request);
        assertEquals("e-start-1", request.param("examID"));
        assertEquals("501", request.param("uid"));
        assertEquals("点击开始考试", action.getText().toString());

        action.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(StartExamActivity.class.getName(), next.getComponent().getClassName());
        List<QuestionBean> questions = (List<QuestionBean>) next.getSerializableExtra("questions");
        assertEquals(2, questions.size());
        assertEquals("s12", next.getStringExtra("sid"));
    }

    @Test
    public void aReplyCutOffMidwayStartsNoExam() throws Exception {
        servers.answer("mobileApi/JxjyExam/GetExamTikuContent", "<Questions>"
                + "<Question><QID>q1</QID><QType>1</QType><QScore>2</QScore><QContent>Which is an asset?</QContent>"
                + "<OptionNum>4</OptionNum></Question>"
                + "<Question><QID>q2</QID><QType>3</QType><QScore>1");

        final ExamBaseCenterActivity activity = open("e-start-4", "3", "1");
        final TextView action = activity.findViewById(R.id.exam_chance_action);
        ServerStandIn.runUntil(() -> !"试题下载中...".contentEquals(action.getText()));

        assertEquals("下载试题失败  点击重试", action.getText().toString());
        action.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aPaperWithNoAttemptsLeftDownloadsNothing() throws Exception {
        ExamBaseCenterActivity activity = open("e-start-2", "2", "2");
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("你已经没有考试机会了",
                ((TextView) activity.findViewById(R.id.exam_chance_action)).getText().toString());
        assertNull(servers.request("/mobileApi/JxjyExam/GetExamTikuContent"));
    }

    @Test
    public void theTitleBarsRightButtonOpensTheDescription() throws Exception {
        ExamBaseCenterActivity activity = open("e-start-3", "2", "2");

        activity.titleBar.getRight_button().performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ExamDecriptionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("e-start-3", ((ExamPaper) next.getSerializableExtra("ExamPaper")).getExamID());
    }
}
