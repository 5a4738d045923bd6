/*
 * Shows a question's answers in a nested RecyclerView and pages more in from the server. bind
 * registers the holder on the EventBus and either uses the answers carried in the response or,
 * when there are none, requests the first ten. A "start_load_answer" event then asks for the next
 * page, starting at the current count. Both request paths share the answers list, and their
 * callbacks change it and refresh the adapter, so unbind must be called to unregister.
 */
package faq.answer.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.config.RequestType;
import com.telnofen.questionlibray.common.account.UserSession;

import app.player.IdRes;
import app.feedback.adapter.AnswerListAdapter;
import app.feedback.entity.AnswerItem;
import app.feedback.entity.QuestionDetailResponse;
import question.action.QuestionAction;
import question.request.QuestionRequest;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 *
 * 答案列表
 */
public class AnswerListHolder extends AnswerItemHolder {
    AnswerListAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    View loadingView;

    /**
     * Backing list handed to the adapter. The page callbacks change it in place, so its size is
     * the offset for the next page.
     */
    List<AnswerItem> answers;
    //网络请求
    private RequestType request;
    private String questionId; // 问题id
    //用户身份信息
    private String userIdentify;

    private QuestionRequest task;


    public AnswerListHolder(View itemView) {
        super(itemView);
        recyclerView = (RecyclerView) itemView.findViewById(IdRes.rlc_answerView);
        loadingView = itemView.findViewById(IdRes.fl_loading);
        layoutManager = new DLLinearLayoutManager(itemView.getContext());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        answers = new ArrayList<>();
    }

    /**
     * 加载第一页答案
     */
    private void loadFirstPage() {
        loadingView.setVisibility(View.VISIBLE);
        // request refers to the shared GET_ANSWER_DETAIL object rather than a copy, so params from
        // an earlier call can remain. uid is removed explicitly when logged out so that an earlier
        // uid is not sent.
        request = QuestionAction.GET_ANSWER_DETAIL;
        request.addParam("startNum", "0");
        request.addParam("endNum", "10");
        request.addParam("questionId", questionId);
        if(UserSession.isLoggedIn()) {
            request.addParam("uid", UserSession.uid);
        }else {
            request.getMap().remove("uid");
        }
        task = new QuestionRequest(request, new FirstPageCallback(this));
        task.execute();
    }

    // 加载更多
    @Subscriber(tag = "start_load_answer")
    private void loadMore(int i) {
        // Runs only when checkLoggedIn passes. A full first page means at least 10 answers are
        // held: with 10 held, the request asks from startNum 10 for 10 more. With fewer than 10
        // held, it posts 0 on "storp_load_answer" instead of requesting.
        if (UserSession.checkLoggedIn()) {
            if (null != answers && answers.size() >= 10) {
                int start = answers.size();
                request = QuestionAction.GET_ANSWER_DETAIL;
                request.addParam("startNum", start + "");
                request.addParam("endNum", "10");
                request.addParam("questionId", questionId);
                // uid is always sent here, because login was checked above.
                request.addParam("uid", UserSession.uid);
                task = new QuestionRequest(request, new MoreAnswersCallback(this));
                task.execute();
            } else {
                EventBus.getDefault().post(0, "storp_load_answer");
            }
        }
    }


    @Override
    public void unbind() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void bind(int position, QuestionDetailResponse feedBackItem) {
        // Registration lasts until unbind, so load-more events only reach a bound holder.
        EventBus.getDefault().register(this);
        questionId = feedBackItem.getFaqQuestion().getQuestionID();
        List<AnswerItem> answerList = feedBackItem.getFaqAnswers();
        // A fresh adapter is built on every bind and given the role and question flags before it
        // is attached, so nothing carries over from a previous item.
        adapter = new AnswerListAdapter();
        userIdentify = feedBackItem.getUserIdentify();
        adapter.setRole(userIdentify);
        adapter.setQuestionState(feedBackItem.getFaqQuestion().getAnsAcceptFlag());
        adapter.setAnswerState(feedBackItem.getFaqQuestion().getQuestionType());
        recyclerView.setAdapter(adapter);
        // Answers carried in the response replace the list; an empty or null list triggers the
        // loading view and a first-page request instead.
        if (null != answerList && answerList.size() > 0) {
            userIdentify = feedBackItem.getUserIdentify();
            this.answers.clear();
            this.answers.addAll(answerList);
            adapter.setAnswers(answers);
            adapter.notifyDataSetChanged();
        } else {
            loadFirstPage();
        }
    }
}
