package com.obdera.accmobile.faq.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.faq.entity.FaqAskInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * The FAQ board's course screen asks the server for the boards of the subject it was opened for
 * and lists them by name; a question's related button opens its related questions, and its answers are
 * listed by its own ids, not those of a question opened before, as are an exam question's answers;
 * the ask screen opens with its picture and voice panel, and a typed question is sent to the board's
 * server.
 */
@RunWith(RobolectricTestRunner.class)
public class FaqCourseActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Test
    public void aQuestionsRelatedButtonOpensItsRelatedQuestions() {
        // As the FAQ board's question list opens a question (FaqWebFragment).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaqQuestionInfoActivity.class)
                .putExtra("faqID", "901").putExtra("boardID", "31");
        FaqQuestionInfoActivity<?> activity = Robolectric.buildActivity(FaqQuestionInfoActivity.class, intent).setup().get();
        TextView related = activity.findViewById(R.id.faq_related_btn);

        assertEquals("相关问题", related.getText().toString());
        assertTrue(related.isShown());
        related.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(FaqQuestionAboutActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("901", opened.getStringExtra("faq_id"));
    }

    @Test
    public void aQuestionsAnswersAreNotFilteredByTheQuestionOpenedBefore() {
        // First as the FAQ board's question list opens one, then as the answer forum opens one (no faqID).
        Robolectric.buildActivity(FaqQuestionInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FaqQuestionInfoActivity.class).putExtra("faqID", "901").putExtra("boardID", "31")).setup();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaqQuestionInfoActivity.class)
                .putExtra("boardID", "32").putExtra("questionID", "q77").putExtra("topicID", "8")
                .putExtra("questionFlag", "1");
        FaqQuestionInfoActivity<?> activity = Robolectric.buildActivity(FaqQuestionInfoActivity.class, intent).setup().get();

        android.net.Uri url = android.net.Uri.parse(
                ((com.obdera.web.widget.X5ProgressWebView) activity.findViewById(R.id.faq_web)).webView.getUrl());
        assertEquals("32", url.getQueryParameter("siteCourseID"));
        assertEquals("q77", url.getQueryParameter("qNo"));
        assertNull(url.getQueryParameter("faqID"));
    }

    @Test
    public void anExamQuestionsAnswersAreNotFilteredByAQuestionOpenedBefore() {
        // A question is opened, then an exam question's Q&A (ExamUtils).
        Robolectric.buildActivity(FaqQuestionInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FaqQuestionInfoActivity.class).putExtra("faqID", "902").putExtra("boardID", "32")
                .putExtra("questionID", "q78").putExtra("topicID", "9").putExtra("isEsse", true)).setup();

        com.obdera.accmobile.faq.entity.Faq faq = new com.obdera.accmobile.faq.entity.Faq();
        faq.setQuestionID("q77");
        FaqAboutActivity about = Robolectric.buildActivity(FaqAboutActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), FaqAboutActivity.class).putExtra("faq", faq)).setup().get();
        String answersUrl = null;
        for (android.support.v4.app.Fragment fragment : about.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments() != null && fragment.getArguments().getInt("page") == 1) {
                answersUrl = ((android.webkit.WebView) fragment.getView()).getUrl();
            }
        }
        assertNotNull(answersUrl);
        android.net.Uri url = android.net.Uri.parse(answersUrl);
        assertEquals("q77", url.getQueryParameter("qNo"));
        assertNull(url.getQueryParameter("faqID"));
    }

    @Test
    public void theSubjectsBoardsFromTheServerAreListedByName() throws Exception {
        servers.answer("FAQ_BORAD", "{\"code\":1,\"result\":["
                + "{\"boardID\":\"31\",\"boardName\":\"Financial accounting\",\"answerHours\":\"24\",\"faqCnt\":\"8\"},"
                + "{\"boardID\":\"32\",\"boardName\":\"Tax law\",\"answerHours\":\"48\",\"faqCnt\":\"3\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaqCourseActivity.class)
                .putExtra("subjectID", "12");

        FaqCourseActivity<?> activity = Robolectric.buildActivity(FaqCourseActivity.class, intent).setup().get();
        ServerStandIn.runUntil(() -> activity.listView.getVisibility() == View.VISIBLE);

        // The application also asks for its hot-fix patch; the screen's own request is the board one.
        StubServer.Request request = null;
        for (StubServer.Request received : servers.requests()) {
            if (received.path.equals("/FAQ_BORAD")) {
                assertNull("asked twice", request);
                request = received;
            }
        }
        assertNotNull(servers.requests().toString(), request);
        assertEquals("12", request.param("subjectID"));
        assertNotNull(request.param("pkey"));
        assertEquals(View.VISIBLE, activity.listView.getVisibility());
        ListAdapter adapter = activity.listView.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        assertEquals(2, adapter.getCount());
        View row = adapter.getView(1, null, activity.listView);
        assertEquals("Tax law", ((TextView) row.findViewById(R.id.tv_normal_arrow_title)).getText().toString());
    }

    @Test
    public void theAskScreenOpensWithItsPictureAndVoicePanel() throws Exception {
        // As the category screen opens it for a board's category (openAskActivity).
        FaqAskInfo info = new FaqAskInfo();
        info.setAskType(1);
        info.setBoardID("31");
        info.setCategoryID("7");
        info.setCategoryType("1");
        info.setAskTitle("Financial accounting-Assets");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaqAskActivity.class).putExtra("askinfo", info);

        FaqAskActivity activity = Robolectric.buildActivity(FaqAskActivity.class, intent).setup().get();

        assertTrue(activity.imagePanel.getPanelView().isShown());
        // The question box lies above the panel, as wide as the screen.
        assertEquals(activity.imagePanel.getPanelView().getWidth(), activity.headView.getWidth());
        assertTrue(activity.imagePanel.getPictureView().isShown());
        assertNotNull(activity.imagePanel.getRecordButton());
        assertEquals(0, activity.imagePanel.getImageContainer().getChildCount());

        servers.answer("FAQ_SAVE_FAQ_INTERFACE", "{\"code\":\"1\",\"msg\":\"ok\"}");
        activity.headView.getEt_faq_content().setText("Is it an asset?");
        activity.titleBar.getRight_button().performClick();
        ServerStandIn.runUntil(() -> servers.request("/FAQ_SAVE_FAQ_INTERFACE") != null);
        StubServer.Request sent = servers.request("/FAQ_SAVE_FAQ_INTERFACE");
        assertNotNull(servers.requests().toString(), sent);
        assertEquals("Is it an asset?", sent.param("content"));
        assertEquals("31", sent.param("boardID"));
    }
}
