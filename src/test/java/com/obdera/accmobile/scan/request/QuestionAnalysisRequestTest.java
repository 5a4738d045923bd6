package com.obdera.accmobile.scan.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.Message;

import com.obdera.accmobile.scan.callback.ResultCallback;
import com.obdera.accmobile.scan.entity.ScanQuestion;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.util.ConfigManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import stubserver.StubServer;

/**
 * The scan screen's question-analysis request (job 47) goes through the app's Volley queue to the
 * stand-in server that the settings point at, and the app parses what the server answered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuestionAnalysisRequestTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private StubServer server;
    private Message result;

    @Before
    public void startServer() throws Exception {
        server = new StubServer(data.getRoot()).start();
        BaseVolleyApplication.appContext = RuntimeEnvironment.getApplication();
        ConfigManager.getInstance().setServerBase(server.getBaseUrl());
    }

    @After
    public void stopServer() {
        ConfigManager.getInstance().setServerBase(null);
        server.stop();
    }

    @Test
    public void theServersAnswerReachesTheCallbackAsTheQuestionFilledIn() throws Exception {
        Files.write(new File(data.getRoot(), "SCAN_QUESTION_ANALYSIS").toPath(), ("{\"code\":1,"
                + "\"Analysist\":\"Debit cash\",\"answer\":\"A\",\"DoQuestionCount\":12,"
                + "\"ralatePoint\":[{\"pointid\":7,\"pointname\":\"Assets\"}]}").getBytes(StandardCharsets.UTF_8));
        ScanQuestion question = new ScanQuestion();
        question.setQuestionID("4711");

        send(question);

        List<StubServer.Request> requests = server.getRequests();
        assertEquals(1, requests.size());
        assertEquals("/SCAN_QUESTION_ANALYSIS", requests.get(0).path);
        assertEquals("4711", requests.get(0).param("questionid"));
        assertNotNull(requests.get(0).param("pkey"));
        assertEquals(0, result.what);
        assertSame(question, result.obj);
        assertEquals("Debit cash", question.getAnalysis());
        assertEquals("A", question.getAnswer());
        assertEquals(12, question.getDoQuestionCount());
        assertEquals("Assets", question.getRalatePoint().get(0).getPointName());
    }

    @Test
    public void aPathTheServerDoesNotKnowIsANetworkErrorForTheCallback() throws Exception {
        ScanQuestion question = new ScanQuestion();
        question.setQuestionID("4711");

        send(question);

        assertEquals("/SCAN_QUESTION_ANALYSIS", server.getRequests().get(0).path);
        assertEquals(-2, result.what);
    }

    /** Sends the request through the app's code and runs the main looper until the callback has run. */
    private void send(ScanQuestion question) throws InterruptedException {
        QuestionAnalysisRequest request = new QuestionAnalysisRequest(new ResultCallback() {
            @Override
            public void onResult(Message message) {
                result = message;
            }
        });
        request.setQuestion(question);
        request.send();
        long deadline = System.currentTimeMillis() + 10000;
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no answer delivered", result);
    }
}
