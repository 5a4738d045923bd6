package com.telnofen.questionlibray.ask.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.telnofen.questionlibray.R;
import com.telnofen.questionlibray.common.account.UserSession;
import com.telnofen.questionlibray.topic.entity.TopicLibBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.bean.QuestionPost;
import app.bean.UserInfo;
import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * Asking an expert: the question is posted as a paid one to the expert at the expert's price, then its
 * payment is sent; the payment answers unpaid, whose message is shown, and the screen stays open.
 */
@RunWith(RobolectricTestRunner.class)
public class AskMainActicityPaidTest {

    private static final String PUT_QUESTION = "school/taxFaq/aboutAnswer/putQuestion";
    private static final String SUBMIT_PAY = "school/taxFaq/pay/submitPay";

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Before
    public void signIn() {
        UserSession.uid = "77";
    }

    @After
    public void signOut() {
        UserSession.uid = null;
    }

    @Test
    public void aQuestionToAnExpertAsksForItsPaymentAndStaysWhenUnpaid() throws Exception {
        servers.answer(PUT_QUESTION, "{\"code\":\"1\",\"questionInfo\":{\"questionId\":\"901\",\"cost\":\"9.9\"}}");
        servers.answer(SUBMIT_PAY, "{\"code\":\"0\",\"msg\":\"Not paid\"}");
        QuestionPost post = new QuestionPost();
        post.setAskType("ask_teacher");
        UserInfo teacher = new UserInfo();
        teacher.setUserID("300");
        teacher.setPayMoney("9.9");
        TopicLibBean topic = new TopicLibBean();
        topic.setTopicID("41");
        topic.setTopicName("VAT");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AskMainActicity.class)
                .putExtra("AskContent", post).putExtra("teacher", teacher).putExtra("TopicLibBean", topic);
        AskMainActicity activity = Robolectric.buildActivity(AskMainActicity.class, intent).setup().get();
        // The expert, the question and the payment lie one under another, each as wide as the screen.
        View form = activity.findViewById(R.id.ask_content);
        for (int i = 0; i < 3; i++) {
            assertEquals(form.getWidth(), ((ViewGroup) form).getChildAt(i).getWidth());
        }

        ((EditText) activity.findViewById(R.id.et_ask_title)).setText("Is a refund of input VAT taxable?");
        ((EditText) activity.findViewById(R.id.et_ask_content)).setText("Part of the price came back.");
        activity.findViewById(R.id.tv_ask).performClick();
        ServerStandIn.runUntil(() -> "Not paid".equals(ShadowToast.getTextOfLatestToast()));

        StubServer.Request question = request(PUT_QUESTION);
        assertEquals("2", question.param("questionType"));
        assertEquals("300", question.param("askedUserID"));
        assertEquals("9.9", question.param("reward"));
        StubServer.Request pay = request(SUBMIT_PAY);
        assertEquals("901", pay.param("questionId"));
        assertEquals("9.9", pay.param("payMoney"));
        assertEquals("4", pay.param("operateType"));
        assertEquals("Not paid", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    private StubServer.Request request(String path) {
        StubServer.Request received = servers.request("/" + path);
        if (received == null) {
            throw new AssertionError(path + " not asked for: " + servers.requests());
        }
        return received;
    }
}
