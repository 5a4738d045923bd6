package com.telnofen.questionlibray.faqcontent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.StartUser;
import com.telnofen.questionlibray.common.account.UserSession;
import com.telnofen.questionlibray.common.helper.NavigationHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Paths;

import faq.answer.ui.AskAnswerHolder;
import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * Reporting a question: the report of the question the screen was opened for is posted with its text,
 * and the screen closes when the server takes it. Answering again: an expert (whose profile is not complete)
 * sees 重新回答 on an answered question's page; it opens the answer form with its voice note not yet recorded,
 * and the typed answer is posted for that question with the voice recorded in the form. A question opened after
 * signing out is asked for without the earlier user's id.
 */
@RunWith(RobolectricTestRunner.class)
public class FaqJubaoActivityTest {

    private static final String PUT_REPORT = "school/taxFaq/aboutAnswer/putReport";
    private static final String PUT_ANSWER = "school/taxFaq/aboutAnswer/putAnswer";

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Before
    public void signIn() {
        UserSession.uid = "77";
    }

    @After
    public void signOut() {
        NavigationHelper.logout();
    }

    /** A reason ticked and a text typed, the bar's right button tapped where it lies sends the report. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theReportOfTheQuestionIsPostedAndTheScreenCloses() throws Exception {
        servers.answer("school/taxFaq/askReplay/getReportReasonsList", "{\"code\":\"1\",\"reportReasonList\":"
                + "[{\"reasonTypeID\":\"3\",\"reasonContent\":\"Spam\",\"sequence\":1}]}");
        servers.answer(PUT_REPORT, "{\"code\":\"1\"}");
        // As the question's answer list opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaqJubaoActivity.class)
                .putExtra("reportType", "1").putExtra("qusID", "501");
        FaqJubaoActivity activity = Robolectric.buildActivity(FaqJubaoActivity.class, intent).setup().visible().get();
        ServerStandIn.runUntil(() -> activity.reasonList != null);

        StartUser.tap(activity.findViewById(R.id.cb_jubao));
        activity.contentInput.setText("Advertising");
        StartUser.tap(activity.titleBar.getRight_button());
        ServerStandIn.runUntil(() -> activity.isFinishing());

        StubServer.Request request = servers.request("/" + PUT_REPORT);
        assertNotNull(servers.requests().toString(), request);
        assertEquals("3,", request.param("reasonTypeIDList"));
        assertEquals("501", request.param("id"));
        assertEquals("1", request.param("reportType"));
        assertEquals("Advertising", request.param("reportContent"));
        assertEquals("77", request.param("uid"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anExpertAnswersAgainFromTheQuestionsPage() throws Exception {
        servers.answer(PUT_ANSWER, "{\"code\":\"1\"}");
        servers.answer("school/taxFaq/person/synUserDiction", "{\"code\":1,\"isProfessor\":1,\"isComplete\":0}");
        servers.answer("school/taxFaq/questionTax/getQuestionDetailList",
                "{\"code\":\"1\",\"questionInfo\":{\"questionID\":\"501\",\"askUserID\":\"88\",\"isAnswer\":\"1\"}}");
        Activity messages = Robolectric.buildActivity(Activity.class).setup().get();
        // As a Q&A message opens its question: the user's flags are synced on the way.
        NavigationHelper.openFaqDetail(messages, "501", "77");
        ServerStandIn.runUntil(() -> UserSession.isProfessor || UserSession.isComplete);
        FaqDetailActivity page = Robolectric.buildActivity(FaqDetailActivity.class,
                shadowOf(messages).getNextStartedActivity()).setup().get();
        ServerStandIn.runUntil(() -> page.questionResponse != null);
        TextView reAnswer = page.findViewById(R.id.tv_detail_reanswer);
        assertTrue(reAnswer.isShown());
        assertEquals("重新回答", reAnswer.getText().toString());
        reAnswer.performClick();
        FaqTeacherReAnserActivity activity = Robolectric.buildActivity(FaqTeacherReAnserActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(R.id.rlv_reanswer);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View form = list.getChildAt(0);

        assertEquals(View.VISIBLE, form.findViewById(R.id.rl_faq_askvoice).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.btn_voice_delete).getVisibility());
        ((EditText) form.findViewById(R.id.et_answer)).setText("Deduct it monthly");
        // Held down, the voice button records into a file (the microphone's bytes written here); let go, it stops.
        View voice = form.findViewById(R.id.rl_faq_askvoice);
        assertTrue(voice.performLongClick());
        Files.write(Paths.get(((AskAnswerHolder) list.getChildViewHolder(form)).getPhotoPath()), new byte[64]);
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(View.VISIBLE, form.findViewById(R.id.btn_voice_delete).getVisibility());
        servers.answer("analysisApi/activity/getUploadParam.shtm", "{\"code\":\"1\",\"picParam\":{\"time\":\"t1\","
                + "\"origin\":\"app\",\"securecode\":\"s1\",\"fileServerUrl\":\"" + servers.baseUrl() + "/upload/voice\"}}");
        servers.answer("upload/voice", "[{\"url\":\"http://media.example/v/1.amr\"}]");
        assertTrue(activity.findViewById(R.id.right_button).performClick());
        ServerStandIn.runUntil(() -> servers.request("/" + PUT_ANSWER) != null);

        StubServer.Request request = servers.request("/" + PUT_ANSWER);
        assertNotNull(servers.requests().toString(), request);
        assertEquals("501", request.param("questionId"));
        assertEquals("Deduct it monthly<cdel_voice>http://media.example/v/1.amr</cdel_voice>", request.param("answerContent"));
    }

    @Test
    public void aQuestionOpenedAfterSigningOutIsAskedForWithoutTheEarlierUser() throws Exception {
        String detail = "school/taxFaq/questionTax/getQuestionDetailList";
        servers.answer(detail, "{\"code\":\"1\",\"questionInfo\":{\"questionID\":\"501\",\"askUserID\":\"88\"}}");
        UserSession.setLoggedIn(true);
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        FaqDetailActivity.start(list, "501");
        FaqDetailActivity first = Robolectric.buildActivity(FaqDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        ServerStandIn.runUntil(() -> first.questionResponse != null);
        assertEquals("77", servers.request("/" + detail).param("uid"));

        UserSession.setLoggedIn(false);
        NavigationHelper.logout();
        FaqDetailActivity.start(list, "501");
        FaqDetailActivity second = Robolectric.buildActivity(FaqDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        ServerStandIn.runUntil(() -> second.questionResponse != null);

        StubServer.Request last = null;
        for (StubServer.Request request : servers.requests()) {
            last = request.path.equals("/" + detail) ? request : last;
        }
        assertNotSame(servers.request("/" + detail), last);
        assertNull(last.param("uid"));
    }
}
