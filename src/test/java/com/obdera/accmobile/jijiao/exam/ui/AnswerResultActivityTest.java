package com.obdera.accmobile.jijiao.exam.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.exam.entity.ExamPaper;
import com.obdera.accmobile.jijiao.exam.entity.QuestionResultBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The exam result shows the correct rate, the time taken and the answered count, says
 * whether the exam was passed (60 points and up), and, when failed with no attempt left, says to
 * sign up again; its description button opens the paper's description. On a 1080x1920 screen
 * the verdict shows below the score ring.
 */
@RunWith(RobolectricTestRunner.class)
public class AnswerResultActivityTest {

    @Before
    public void setUp() {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
    }

    private AnswerResultActivity open(float score, int maxAttempts, int attemptsUsed) {
        PageExtra.setExamMaxNum(maxAttempts);
        PageExtra.setUserExamNum(attemptsUsed);
        QuestionResultBean result = new QuestionResultBean();
        result.setScore(score);
        result.setTotalScore(100);
        result.setTotalNum(50);
        result.setUnDoNum(4);
        result.setCorrectRate("72%");
        result.setCostTime("35:20");
        result.setHasCorrectAnswers(true);
        ExamPaper paper = new ExamPaper();
        paper.setExamID("e1");
        paper.setExamType("正式考试");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnswerResultActivity.class)
                .putExtra("result", result).putExtra("ExamPaper", paper);
        return Robolectric.buildActivity(AnswerResultActivity.class, intent).setup().get();
    }

    private static String text(AnswerResultActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aPassIsShownWithTheFigures() {
        AnswerResultActivity activity = open(72, 3, 1);

        assertEquals("72%", text(activity, R.id.correct_text));
        assertEquals("35:20", text(activity, R.id.costtime_text));
        assertEquals("46", text(activity, R.id.answer_text));
        assertEquals("恭喜你通过了考试！请查看考试说明，进行相关操作", text(activity, R.id.result_text));
        Rect shown = new Rect();
        assertTrue(activity.findViewById(R.id.result_text).getGlobalVisibleRect(shown) && shown.height() > 0);
        assertEquals(View.VISIBLE, activity.titleBar.getRight_button().getVisibility());

        activity.findViewById(R.id.exam_description_text).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExamDecriptionActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aFailWithNoAttemptLeftSaysToSignUpAgain() {
        AnswerResultActivity activity = open(48, 2, 2);

        assertEquals("未通过考试，继续努力吧！请查看考试说明，重新报名或学习", text(activity, R.id.result_text));
    }
}
