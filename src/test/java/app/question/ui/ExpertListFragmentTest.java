package app.question.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.telnofen.questionlibray.phone.ui.QuestionMainActivity;
import app.player.IdRes;
import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * Job 50: the tax Q&A home opens on its experts tab and the expert list asks the server for its first page
 * and lists the experts it gets; its waiting tab lists the questions waiting for an answer.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpertListFragmentTest {

    private static final String EXPERTS = "school/taxFaq/questionTax/getExpertList";

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Test
    public void theExpertsTabListsTheExpertsFromTheServer() throws Exception {
        servers.answer(EXPERTS, "{\"code\":1,\"expertList\":["
                + "{\"userID\":\"300\",\"realName\":\"Li Hua\",\"payMoney\":\"9.9\"},"
                + "{\"userID\":\"301\",\"realName\":\"Wang Fang\",\"payMoney\":\"19.9\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionMainActivity.class).putExtra("index", 2);

        QuestionMainActivity activity = Robolectric.buildActivity(QuestionMainActivity.class, intent).setup().get();
        ExpertListFragment experts = expertsTab(activity);
        assertNotNull(experts);
        ServerStandIn.runUntil(() -> !experts.experts.isEmpty());

        StubServer.Request request = servers.request("/" + EXPERTS);
        assertNotNull(servers.requests().toString(), request);
        assertEquals("0", request.param("startNum"));
        assertEquals("财税问答", activity.titleBar.getTitle_text().getText().toString());
        assertEquals(2, experts.experts.size());
        assertEquals("Wang Fang", experts.experts.get(1).getRealName());
    }

    @Test
    public void theWaitingTabListsTheQuestionsToAnswer() throws Exception {
        servers.answer("school/taxFaq/askReplay/getNoReplyQueList", "{\"code\":1,\"questionList\":["
                + "{\"questionID\":501,\"questionTitle\":\"Is a gift deductible?\",\"answerCount\":2}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionMainActivity.class).putExtra("index", 1);

        QuestionMainActivity activity = Robolectric.buildActivity(QuestionMainActivity.class, intent).setup().get();
        WaitAnswerFragment waiting = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WaitAnswerFragment) {
                waiting = (WaitAnswerFragment) fragment;
            }
        }
        assertNotNull(waiting);
        WaitAnswerFragment tab = waiting;
        ServerStandIn.runUntil(() -> !tab.questions.isEmpty());

        LRecyclerView list = (LRecyclerView) tab.getView().findViewById(IdRes.lv_wait_fragment);
        RecyclerView.Adapter rows = ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter();
        RecyclerView.ViewHolder row = rows.createViewHolder(list, rows.getItemViewType(0));
        rows.bindViewHolder(row, 0);
        assertEquals("Is a gift deductible?", ((TextView) row.itemView.findViewById(IdRes.item_wait_title)).getText().toString());
        assertEquals("立即抢答", ((TextView) row.itemView.findViewById(IdRes.item_wait_answer)).getText().toString());
    }

    private static ExpertListFragment expertsTab(QuestionMainActivity activity) {
        ExpertListFragment experts = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ExpertListFragment) {
                experts = (ExpertListFragment) fragment;
            }
        }
        return experts;
    }
}
