package app.question.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.StartUser;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.telnofen.questionlibray.ask.ui.AskMainActicity;
import com.telnofen.questionlibray.ask.ui.AskTeacherListActivity;
import com.telnofen.questionlibray.phone.ui.QuestionMainActivity;
import com.telnofen.questionlibray.phone.ui.WaitAnswerActivity;
import com.telnofen.questionlibray.topic.ui.TopicDetailActivity;
import app.bean.UserInfo;
import app.player.IdRes;
import app.question.topic.view.TopicListFragment;
import base.adapter.BaseViewHolder;
import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * The tax Q&A home opens on its experts tab and the expert list asks the server for its first page
 * and lists the experts it gets; on the recommended tab, the experts' header asks the expert shown and the
 * header's 待回答 opens the questions waiting for an answer; a topic of its topics tab opens the topic's
 * questions; its waiting tab lists the questions waiting for an answer. The list of experts to ask loads
 * page after page while the pages come full.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpertListFragmentTest {

    private static final String EXPERTS = "school/taxFaq/questionTax/getExpertList";
    private static final String QUESTIONS_IN_TOPIC = "/school/taxFaq/askReplay/getQuestionInTopic";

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

    @Test
    public void theRecommendedTabsExpertHeaderAsksTheExpertShown() throws Exception {
        servers.answer("school/taxFaq/askReplay/homePageBanner", "{\"code\":1,\"hotQuestionList\":[],"
                + "\"expertList\":[{\"userID\":300,\"nickName\":\"Li Hua\",\"payMoney\":9}]}");
        servers.answer("school/school/rotatePicture/getPicture", "{\"code\":1,\"pictureList\":[]}");
        QuestionMainActivity activity = Robolectric.buildActivity(QuestionMainActivity.class).setup().get();
        RecommendFragment recommend = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RecommendFragment) {
                recommend = (RecommendFragment) fragment;
            }
        }
        List<Object> items = recommend.items;
        ServerStandIn.runUntil(() -> !items.isEmpty());

        RecyclerView list = recommend.getView().findViewById(R.id.lv_recommend_content);
        assertTrue(list.getHeight() > 0);
        BaseViewHolder header = recommend.adapter.onCreateViewHolder(list, recommend.adapter.getItemViewType(0));
        recommend.adapter.onBindViewHolder(header, 0);
        assertTrue(header.itemView.findViewById(R.id.tv_request_expert).performClick());
        Intent asked = shadowOf(activity).getNextStartedActivity();
        assertEquals(AskMainActicity.class.getName(), asked.getComponent().getClassName());
        assertEquals("300", ((UserInfo) asked.getSerializableExtra("teacher")).getUserID());

        StartUser.tap(list.findViewById(R.id.ll_header_wait));
        assertEquals(WaitAnswerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTopicOfTheTopicsTabOpensItsQuestions() throws Exception {
        servers.answer("school/taxFaq/topic/getTopicList", "{\"code\":\"1\",\"topicList\":["
                + "{\"topicID\":\"41\",\"topicName\":\"VAT\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionMainActivity.class).putExtra("index", 3);
        QuestionMainActivity activity = Robolectric.buildActivity(QuestionMainActivity.class, intent).setup().get();
        TopicListFragment topics = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TopicListFragment) {
                topics = (TopicListFragment) fragment;
            }
        }
        final TopicListFragment tab = topics;
        RecyclerView list = (RecyclerView) tab.getView().findViewById(R.id.lv_topic_content);
        ServerStandIn.runUntil(() -> ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter().getItemCount() > 0);

        tab.onItemClick(null, 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        TopicDetailActivity detail = Robolectric.buildActivity(TopicDetailActivity.class, opened).setup().get();
        ServerStandIn.runUntil(() -> servers.request(QUESTIONS_IN_TOPIC) != null);

        assertEquals("VAT", detail.titleBar.getTitle_text().getText().toString());
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.vp_topic_detail)).getAdapter().getCount());
        assertEquals("41", servers.request(QUESTIONS_IN_TOPIC).param("topicId"));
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

    @Test
    public void anExpertWithoutNicknameOpensTheExpertsPage() throws Exception {
        servers.answer(EXPERTS, "{\"code\":1,\"expertList\":[{\"userID\":\"300\",\"realName\":\"Li Hua\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionMainActivity.class).putExtra("index", 2);
        QuestionMainActivity activity = Robolectric.buildActivity(QuestionMainActivity.class, intent).setup().get();
        ExpertListFragment experts = expertsTab(activity);
        ServerStandIn.runUntil(() -> !experts.experts.isEmpty());

        LRecyclerView list = (LRecyclerView) experts.getView().findViewById(IdRes.lrv_temp);
        RecyclerView.Adapter rows = ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter();
        RecyclerView.ViewHolder row = rows.createViewHolder(list, rows.getItemViewType(0));
        rows.bindViewHolder(row, 0);
        row.itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("300", opened.getStringExtra("uid"));
    }

    @Test
    public void theWaitingTabSaysSoWhenTheServerListsNoQuestions() throws Exception {
        servers.answer("school/taxFaq/askReplay/getNoReplyQueList", "{\"code\":1}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionMainActivity.class).putExtra("index", 1);
        QuestionMainActivity activity = Robolectric.buildActivity(QuestionMainActivity.class, intent).setup().get();
        WaitAnswerFragment waiting = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WaitAnswerFragment) {
                waiting = (WaitAnswerFragment) fragment;
            }
        }
        com.telnofen.questionlibray.common.widget.StatusView status =
                (com.telnofen.questionlibray.common.widget.StatusView) waiting.errorView;
        ServerStandIn.runUntil(() -> "暂无待回答数据".equals(status.getMessageView().getText().toString()));

        assertEquals("暂无待回答数据", status.getMessageView().getText().toString());
    }

    @Test
    public void theExpertsToAskLoadPageAfterPageWhileThePagesAreFull() throws Exception {
        StringBuilder page = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            page.append(i == 0 ? "" : ",").append("{\"userID\":\"").append(300 + i).append("\",\"nickName\":\"Expert\"}");
        }
        servers.answer(EXPERTS, "{\"code\":\"1\",\"expertList\":[" + page + "]}");
        AskTeacherListActivity activity = Robolectric.buildActivity(AskTeacherListActivity.class).setup().get();
        LRecyclerView list = (LRecyclerView) activity.findViewById(R.id.lrv_teacherlist);
        RecyclerView.Adapter rows = ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter();
        ServerStandIn.runUntil(() -> rows.getItemCount() == 10);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);

        list.scrollBy(0, 100000);
        ServerStandIn.runUntil(() -> rows.getItemCount() == 20);
        list.scrollBy(0, 100000);
        ServerStandIn.runUntil(() -> rows.getItemCount() == 30);

        assertEquals(30, rows.getItemCount());
        List<String> starts = new ArrayList<>();
        for (StubServer.Request request : servers.requests()) {
            if (request.path.equals("/" + EXPERTS)) {
                starts.add(request.param("startNum"));
            }
        }
        assertEquals(Arrays.asList("0", "10", "20"), starts);
    }
}
