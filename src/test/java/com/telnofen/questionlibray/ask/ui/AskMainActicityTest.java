package com.telnofen.questionlibray.ask.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.obdera.framework.util.ConfigManager;
import com.telnofen.questionlibray.R;
import com.telnofen.questionlibray.common.account.UserSession;
import com.telnofen.questionlibray.topic.entity.TopicLibBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.bean.QuestionPost;
import stubserver.StubServer;

/**
 * Job 50, asking for free: the question with its title, text and topic is posted to the Q&A server as a free
 * question, and the screen closes when the server takes it.
 */
@RunWith(RobolectricTestRunner.class)
public class AskMainActicityTest {

    private static final String PUT_QUESTION = "school/taxFaq/aboutAnswer/putQuestion";

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        server = new StubServer(data.getRoot()).start();
        ConfigManager.getInstance().setServerBase(server.getBaseUrl());
        UserSession.uid = "77";
    }

    @After
    public void stopServer() {
        UserSession.uid = null;
        ConfigManager.getInstance().setServerBase(null);
        server.stop();
    }

    @Test
    public void aFreeQuestionIsPostedAndTheScreenCloses() throws Exception {
        File answer = new File(data.getRoot(), PUT_QUESTION);
        answer.getParentFile().mkdirs();
        Files.write(answer.toPath(), "{\"code\":\"1\",\"questionInfo\":{\"questionId\":\"900\"}}".getBytes(StandardCharsets.UTF_8));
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
        long deadline = System.currentTimeMillis() + 10000;
        while (!activity.isFinishing() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        StubServer.Request request = null;
        for (StubServer.Request received : server.getRequests()) {
            if (received.path.equals("/" + PUT_QUESTION)) {
                request = received;
            }
        }
        assertNotNull(server.getRequests().toString(), request);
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
