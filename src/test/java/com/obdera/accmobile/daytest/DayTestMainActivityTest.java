package com.obdera.accmobile.daytest;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.ui.StartUser;
import com.obdera.accmobile.course.db.TopicSyncManager;
import com.obdera.accmobile.course.entity.Topic;
import com.obdera.accmobile.exam.newexam.util.ShowImageActivity;
import com.obdera.accmobile.exam.newexam.view.ExamWebView;
import com.obdera.framework.util.ExitTimerUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * The daily practice asks the server for today's question of each followed subject and shows it on
 * the subject's card.
 */
@RunWith(RobolectricTestRunner.class)
public class DayTestMainActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Before
    public void syncTopics() throws Exception {
        TopicSyncManager.sync();
    }

    /** Follows Tax law, opens the daily practice and waits for today's question, which has this content. */
    private DayTestMainActivity openTodaysQuestion(String content) throws Exception {
        Topic topic = new Topic();
        topic.setTid("705");
        topic.setTname("Tax law");
        topic.setMajorID(3);
        TopicSyncManager.saveTopic(topic, "1");
        servers.answer("DAYTEST_GETQUESTIONANDOPTIONS", "{\"code\":1,\"questionsList\":["
                + "{\"questionID\":\"9\",\"quesType\":1,\"content\":\"" + content + "\",\"rightAnswer\":\"A\","
                + "\"answerTotal\":\"4\",\"answerRightTotal\":\"1\",\"score\":\"1\",\"splitScore\":\"0\",\"optionList\":["
                + "{\"quesOption\":\"13%\",\"sequence\":1,\"quesValue\":\"A\"}]}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DayTestMainActivity.class).putExtra("from", "0");

        DayTestMainActivity activity = Robolectric.buildActivity(DayTestMainActivity.class, intent).setup().get();
        ServerStandIn.runUntil(() -> activity.currentQuestion != null);
        return activity;
    }

    @Test
    public void theFollowedSubjectsQuestionOfTodayIsRequestedAndShown() throws Exception {
        DayTestMainActivity activity = openTodaysQuestion("VAT rate?");

        StubServer.Request request = servers.request("/DAYTEST_GETQUESTIONANDOPTIONS");
        assertNotNull(servers.requests().toString(), request);
        assertEquals("705", request.param("subjectID"));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertTrue(request.param("practiceDate"), request.param("practiceDate").startsWith(today));
        assertEquals("Tax law", activity.leftButtonTitleView.getTitle_text().getText().toString());
        assertEquals("9", activity.questions.get(0).getId());
        View card = activity.subjectAdapter.getCoverFlowItem(0, null, null);
        assertEquals("Tax law", ((TextView) card.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("75.00%的人败给这道题", ((TextView) card.findViewById(R.id.tv_text)).getText().toString());

        // Taking up the card's challenge opens the question; a signed-in user's answer is posted.
        AppPreferences.getInstance().setLogin(true);
        try {
            forgetTheLastTap();
            StartUser.tapShown(activity, "挑战");
            Intent opened = shadowOf(activity).getNextStartedActivity();
            DaytestQuestionActivity question = Robolectric.buildActivity(DaytestQuestionActivity.class, opened).setup().get();
            StartUser.tapShown(question, "A");
            forgetTheLastTap();
            StartUser.tapShown(question, "提交");
            ServerStandIn.runUntil(() -> servers.request("/DAYTEST_SAVEANSWER") != null);

            StubServer.Request answer = servers.request("/DAYTEST_SAVEANSWER");
            assertNotNull(servers.requests().toString(), answer);
            assertEquals("9", answer.param("questionID"));
            assertEquals("A", answer.param("userAnswer"));
            assertEquals("1", answer.param("isRight"));
        } finally {
            AppPreferences.getInstance().setLogin(false);
        }
    }

    @Test
    public void anImageTappedInAQuestionWithATableOpensTheImageViewer() throws Exception {
        DayTestMainActivity activity = openTodaysQuestion("<table><tr><td>VAT rates</td><td><img src='rates.png'></td></tr></table>");
        forgetTheLastTap();
        StartUser.tapShown(activity, "挑战");
        DaytestQuestionActivity question = Robolectric.buildActivity(DaytestQuestionActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();

        // The page's script calls the bridge's openImage for the tapped image, as the page may.
        WebView page = StartUser.find(StartUser.find(question.getWindow().getDecorView(), ExamWebView.class), WebView.class);
        Object bridge = shadowOf(page).getJavascriptInterface("imagelistner");
        Method openImage = bridge.getClass().getMethod("openImage", String.class);
        assertTrue("openImage is not open to the page", openImage.isAnnotationPresent(JavascriptInterface.class));
        openImage.invoke(bridge, "rates.png");
        assertEquals(ShowImageActivity.class.getName(), shadowOf(question).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theTitleOpensTheSubjectListAndTheSubjectPickedIsTheTitle() throws Exception {
        for (String[] followed : new String[][] {{"705", "Tax law"}, {"706", "Audit"}}) {
            Topic topic = new Topic();
            topic.setTid(followed[0]);
            topic.setTname(followed[1]);
            topic.setMajorID(3);
            TopicSyncManager.saveTopic(topic, "1");
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DayTestMainActivity.class).putExtra("from", "0");
        DayTestMainActivity activity = Robolectric.buildActivity(DayTestMainActivity.class, intent).setup().get();

        forgetTheLastTap();
        StartUser.tapShown(activity, "Tax law");
        assertTrue("the subject list is not open", activity.popupWindow != null && activity.popupWindow.isShowing());
        StartUser.tap(StartUser.shownText(activity.popupWindow.getContentView(), "Audit"));

        assertTrue(!activity.popupWindow.isShowing());
        assertEquals("Audit", activity.leftButtonTitleView.getTitle_text().getText().toString());
    }

    /** A tap close to the last one is dropped, and each test's clock starts alike: no last tap counts. */
    private static void forgetTheLastTap() throws Exception {
        Field lastTap = ExitTimerUtils.class.getDeclaredField("lastTime");
        lastTap.setAccessible(true);
        lastTap.setLong(null, 0L);
    }
}
