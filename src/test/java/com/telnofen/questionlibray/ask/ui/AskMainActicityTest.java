package com.telnofen.questionlibray.ask.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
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

import app.bean.QuestionPost;
import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * Job 50, asking for free: the question with its title, text and topic is posted to the Q&A server as a free
 * question, and the screen closes when the server takes it.
 */
@RunWith(RobolectricTestRunner.class)
public class AskMainActicityTest {

    private static final String PUT_QUESTION = "school/taxFaq/aboutAnswer/putQuestion";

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
    public void aFreeQuestionIsPostedAndTheScreenCloses() throws Exception {
        servers.answer(PUT_QUESTION, "{\"code\":\"1\",\"questionInfo\":{\"questionId\":\"900\"}}");
        QuestionPost post = new QuestionPost();
        post.setAskType("ask_free");
        TopicLibBean topic = new TopicLibBean();
        topic.setTopicID("41");
        topic.setTopicName("VAT");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AskMainActicity.class)
                .putExtra("AskContent", post).putExtra("TopicLibBean", topic);
        AskMainActicity activity = Robolectric.buildActivity(AskMainActicity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.et_ask_title)).setText("How is input VAT deducted on a refund?");
        ((EditText) activity.findViewById(R.id.et_ask_content)).setText("The supplier refunded part of the price.");
        activity.findViewById(R.id.tv_ask).performClick();
        ServerStandIn.runUntil(() -> activity.isFinishing());

        StubServer.Request request = servers.request("/" + PUT_QUESTION);
        assertNotNull(servers.requests().toString(), request);
        assertEquals("POST", request.method);
        assertEquals("3", request.param("questionType"));
        assertEquals("0", request.param("reward"));
        assertEquals("41,", request.param("topicIdList"));
        assertEquals("How is input VAT deducted on a refund?", request.param("questionTitle"));
        assertEquals("The supplier refunded part of the price.", request.param("questionContent"));
        assertEquals("77", request.param("uid"));
        assertNotNull(request.param("pkey"));
        assertTrue(activity.isFinishing());
    }
}
