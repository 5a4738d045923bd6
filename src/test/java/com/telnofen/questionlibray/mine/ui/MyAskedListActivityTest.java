package com.telnofen.questionlibray.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.telnofen.questionlibray.R;
import com.telnofen.questionlibray.common.account.UserSession;
import com.telnofen.questionlibray.common.helper.NavigationHelper;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * "My questions", opened for the signed-in user as the study page's menu opens it, signs the user in
 * to the Q&A module, asks the Q&A server for the user's questions from the first page and lists them by title;
 * "my answers" lists the questions the user answered with their votes and time, a tap on a row opens the
 * question, scrolling to the end adds the next page and a refresh shows the first page again.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAskedListActivityTest {

    private static final String ASKED = "school/taxFaq/question/getMyAskQuestion";
    private static final String ANSWERED = "school/taxFaq/question/getMyAnswerQuestion";

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @After
    public void signOut() {
        UserSession.uid = null;
    }

    @Test
    public void theUsersQuestionsAreListedByTitle() throws Exception {
        servers.answer(ASKED, "{\"code\":1,\"questionList\":["
                + "{\"questionID\":\"501\",\"questionTitle\":\"How is VAT deducted?\",\"createTime\":\"2026-12-01\","
                + "\"answerCount\":\"0\",\"questionContent\":\"text\"}]}");
        UserSession.uid = null;
        Activity studyPage = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationHelper.openMyAskedList(studyPage, 1, "77");
        assertEquals("77", UserSession.uid);
        Intent intent = shadowOf(studyPage).getNextStartedActivity();

        MyAskedListActivity activity = Robolectric.buildActivity(MyAskedListActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.lrv_asked);
        RecyclerView.Adapter adapter = ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter();
        ServerStandIn.runUntil(() -> adapter.getItemCount() != 0);

        StubServer.Request request = servers.request("/" + ASKED);
        assertNotNull(servers.requests().toString(), request);
        assertEquals("77", request.param("userID"));
        assertEquals("0", request.param("startNum"));
        assertEquals("我提问过的", activity.titleBar.getTitle_text().getText().toString());
        assertEquals(1, adapter.getItemCount());
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 0);
        assertEquals("How is VAT deducted?", ((TextView) row.itemView.findViewById(R.id.tv_question)).getText().toString());
    }

    @Test
    public void theUsersAnswersAreListedAndOpenTheirQuestion() throws Exception {
        String first = "{\"questionID\":\"501\",\"questionTitle\":\"How is VAT deducted?\",\"createTime\":\"2026-12-01\","
                + "\"questionType\":3,\"acceptFlag\":1,\"answerCount\":\"1\",\"upCount\":4,\"downCount\":1,"
                + "\"questionContent\":\"text\"}";
        servers.answer(ANSWERED, page(first, 9));
        UserSession.uid = "77";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnsweredListActivity.class)
                .putExtra("type", 1).putExtra("otherUid", "77");

        AnsweredListActivity activity = Robolectric.buildActivity(AnsweredListActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.lrv_common);
        RecyclerView.Adapter adapter = ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter();
        ServerStandIn.runUntil(() -> adapter.getItemCount() != 0);

        StubServer.Request request = servers.request("/" + ANSWERED);
        assertNotNull(servers.requests().toString(), request);
        assertEquals("77", request.param("userID"));
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 0);
        assertEquals("How is VAT deducted?", ((TextView) row.itemView.findViewById(R.id.tv_question)).getText().toString());
        assertEquals("回答于2026-12-01", ((TextView) row.itemView.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("4", ((TextView) row.itemView.findViewById(R.id.tv_up)).getText().toString());

        assertTrue(row.itemView.findViewById(R.id.ll_root).performClick());
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("501", opened.getStringExtra("questionId"));

        // Scrolled to the end of a full page, the list adds the next page; a refresh shows the first page again.
        servers.answer(ANSWERED, page("{\"questionID\":\"700\"}", 2));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
        list.scrollBy(0, 100000);
        ServerStandIn.runUntil(() -> adapter.getItemCount() != 10);
        assertEquals(13, adapter.getItemCount());
        servers.answer(ANSWERED, page(first, 9));
        ((LRecyclerView) list).refresh();
        ServerStandIn.runUntil(() -> adapter.getItemCount() != 13);
        assertEquals(10, adapter.getItemCount());
    }

    /** A load-more that the server answers with an error code is asked again for the same page. */
    @Test
    public void aFailedLoadMoreOfTheAnswersAsksForTheSamePageAgain() throws Exception {
        servers.answer(ANSWERED, page("{\"questionID\":\"501\",\"questionTitle\":\"Q\"}", 9));
        UserSession.uid = "77";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnsweredListActivity.class)
                .putExtra("type", 1).putExtra("otherUid", "77");
        AnsweredListActivity activity = Robolectric.buildActivity(AnsweredListActivity.class, intent).setup().get();
        ServerStandIn.runUntil(() -> answeredRequests().size() == 1 && !activity.questionList.isEmpty());

        servers.answer(ANSWERED, "{\"code\":0,\"msg\":\"busy\"}");
        new AnsweredListLoadMoreListener(activity).onLoadMore();
        ServerStandIn.runUntil(() -> activity.errorView.get_view().getVisibility() == View.VISIBLE);
        servers.answer(ANSWERED, page("{\"questionID\":\"700\"}", 0));
        new AnsweredListLoadMoreListener(activity).onLoadMore();
        ServerStandIn.runUntil(() -> answeredRequests().size() == 3);

        assertEquals("10", answeredRequests().get(1).param("startNum"));
        assertEquals("10", answeredRequests().get(2).param("startNum"));
    }

    private List<StubServer.Request> answeredRequests() {
        List<StubServer.Request> found = new ArrayList<>();
        for (StubServer.Request request : servers.requests()) {
            if (request.path.equals("/" + ANSWERED)) {
                found.add(request);
            }
        }
        return found;
    }

    private static String page(String first, int more) {
        StringBuilder rows = new StringBuilder(first);
        for (int i = 0; i < more; i++) {
            rows.append(",{\"questionID\":\"").append(600 + i).append("\",\"questionTitle\":\"Q\"}");
        }
        return "{\"code\":1,\"questionList\":[" + rows + "]}";
    }
}
