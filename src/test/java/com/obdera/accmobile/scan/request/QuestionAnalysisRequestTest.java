package com.obdera.accmobile.scan.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.os.Message;

import com.obdera.accmobile.scan.callback.ResultCallback;
import com.obdera.accmobile.scan.entity.ScanQuestion;
import com.obdera.framework.BaseVolleyApplication;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * The scan screen's question-analysis request goes through the app's Volley queue to the
 * stand-in server that the settings point at, and the app parses what the server answered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuestionAnalysisRequestTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    private Message result;

    @Before
    public void giveTheNetworkLibraryItsContext() {
        BaseVolleyApplication.appContext = RuntimeEnvironment.getApplication();
    }

    @Test
    public void theServersAnswerReachesTheCallbackAsTheQuestionFilledIn() throws Exception {
        servers.answer("SCAN_QUESTION_ANALYSIS", "{\"code\":1,"
                + "\"Analysist\":\"Debit cash\",\"answer\":\"A\",\"DoQuestionCount\":12,"
                + "\"ralatePoint\":[{\"pointid\":7,\"pointname\":\"Assets\"}]}");
        ScanQuestion question = new ScanQuestion();
        question.setQuestionID("4711");

        send(question);

        StubServer.Request request = servers.request("/SCAN_QUESTION_ANALYSIS");
        assertEquals("4711", request.param("questionid"));
        assertNotNull(request.param("pkey"));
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

        assertNotNull(servers.request("/SCAN_QUESTION_ANALYSIS"));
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
        ServerStandIn.runUntil(() -> result != null);
        assertNotNull("no answer delivered", result);
    }
}
