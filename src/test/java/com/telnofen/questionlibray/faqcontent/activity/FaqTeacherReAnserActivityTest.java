package com.telnofen.questionlibray.faqcontent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.obdera.accmobile.R;
import com.telnofen.questionlibray.common.account.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.feedback.entity.QuestionDetail;
import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * Job 51, answering again: the answer form opens with its voice note not yet recorded, and the
 * typed answer is posted for the question the screen was opened for.
 */
@RunWith(RobolectricTestRunner.class)
public class FaqTeacherReAnserActivityTest {

    private static final String PUT_ANSWER = "school/taxFaq/aboutAnswer/putAnswer";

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
    public void theFormOpensAndTheTypedAnswerIsPosted() throws Exception {
        servers.answer(PUT_ANSWER, "{\"code\":\"1\"}");
        QuestionDetail question = new QuestionDetail();
        question.setQuestionID("501");
        // As the question's page opens it (FaqDetailReAnswerClickListener).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaqTeacherReAnserActivity.class)
                .putExtra("question", question);
        FaqTeacherReAnserActivity activity = Robolectric.buildActivity(FaqTeacherReAnserActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rlv_reanswer);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View form = list.getChildAt(0);

        assertEquals(View.VISIBLE, form.findViewById(R.id.rl_faq_askvoice).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.btn_voice_delete).getVisibility());
        ((EditText) form.findViewById(R.id.et_answer)).setText("Deduct it monthly");
        assertTrue(activity.findViewById(R.id.right_button).performClick());
        ServerStandIn.runUntil(() -> servers.request("/" + PUT_ANSWER) != null);

        StubServer.Request request = servers.request("/" + PUT_ANSWER);
        assertNotNull(servers.requests().toString(), request);
        assertEquals("501", request.param("questionId"));
        assertEquals("Deduct it monthly", request.param("answerContent"));
    }
}
