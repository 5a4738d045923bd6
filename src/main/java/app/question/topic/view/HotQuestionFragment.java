/*
 * Shows one topic's questions in pages of 10, requested with topicFlag 2. initData builds the
 * list, sends the first request and registers on the event bus. Pull-to-refresh, load-more, retry
 * and a refresh event all call loadData, and its result arrives in HotDataCallback. That callback
 * resets the footer, clears the list when startNum is 0, then runs isResponseFailed and
 * handleResponse. questionList is shared with the adapter and the click listener.
 */
package app.question.topic.view;

import android.os.Bundle;

import app.player.ColorRes;
import app.player.IdRes;
import app.LayoutIds;
import app.feedback.entity.RefreshEvent;
import app.question.adapter2.QuestionListAdapter;
import topic.action.TopicAction;
import topic.request.TopicRequest;

import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.NetworkUtil;
import com.telnofen.questionlibray.common.BaseModelFragment;
import com.telnofen.questionlibray.common.account.UserSession;
import com.telnofen.questionlibray.phone.entity.QuestionBean;
import com.telnofen.questionlibray.topic.entity.TopicQuestionBean;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class HotQuestionFragment extends BaseModelFragment {
    private LRecyclerView recyclerView;
    QuestionListAdapter questionAdapter;
    private LRecyclerViewAdapter wrapperAdapter;
    private TopicRequest<TopicQuestionBean> dataRequest;
    private String topicId;
    private String topicFlag = "2";
    /**
     * Offset of the next page. At 0 the next response replaces the list, and each full page of 10
     * raises it by 10.
     */
    int startNum = 0;
    List<QuestionBean.QuestionListBean> questionList = new ArrayList();

    /**
     * Runs first on every response: it hides the loading view, ends the refresh animation and
     * clears no-more, which later steps may set again.
     */
    final void resetLoadState() {
        loadingView.hideView();
        this.recyclerView.refreshComplete(10);
        this.recyclerView.setNoMore(false);
    }

    final void loadData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.topicId = arguments.getString("topicId");
        }
        if (!showNetworkErrorIfOffline()) {
            RequestType requestType = TopicAction.GetTopicDetailQuestion;
            requestType.addParam("startNum", String.valueOf(this.startNum));
            requestType.addParam("topicId", this.topicId);
            requestType.addParam("topicFlag", this.topicFlag);
            // The request object is built once and reused, so each call re-adds the current paging
            // params to the request type before executing it.
            if (this.dataRequest == null) {
                this.dataRequest = new TopicRequest<>(requestType, new HotDataCallback(this), 0);
            }
            this.dataRequest.execute();
        }
    }

    private void initViews() {
        this.questionAdapter = new QuestionListAdapter(this.questionList, getContext());
        this.wrapperAdapter = new LRecyclerViewAdapter(this.questionAdapter);
        this.recyclerView = (LRecyclerView) findView(IdRes.lv_topic_content);
        this.recyclerView.setAdapter(this.wrapperAdapter);
        this.recyclerView.setLayoutManager(new DLLinearLayoutManager(getContext()));
        this.recyclerView.setRefreshProgressStyle(2);
        this.recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        this.recyclerView.setFooterViewColor(ColorRes.text_color_555555, ColorRes.text_color_555555, ColorRes.text_line_color);
        this.recyclerView.setOnRefreshListener(new HotRefreshListener(this));
        this.recyclerView.setOnLoadMoreListener(new HotLoadMoreListener(this));
        this.wrapperAdapter.setOnItemClickListener(new HotItemClickListener(this));
        loadingView.showView();
    }

    /**
     * Returns true when offline, after hiding the loading view and showing a network error with
     * retry; loadData then sends no request.
     */
    private boolean showNetworkErrorIfOffline() {
        if (NetworkUtil.isNetworkAvailable(getAppContext())) {
            return false;
        }
        loadingView.hideView();
        errorView.setErrorText("网络异常");
        showErrorView(true);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData, so bus events stop reaching a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Restarts paging from 0, so the callback clears the list before adding the new first page.
     */
    @Subscriber(tag = "EVENT_BUS_FROM_QUESTION_FOR_REFRESH")
    public void onReciverRefresh(String refresh) {
        showLoadingView();
        this.startNum = 0;
        loadData();
    }

    /**
     * Only refresh tag 3 counts. The first row whose question ID equals the event's ID gets its
     * answer count raised by one (say 4 to 5) and its answer user set to the session uid. Other
     * tags, or no match, change nothing.
     */
    @Subscriber(tag = "refresh_list_view")
    public void receverMessage(RefreshEvent refreshEvent) {
        if (this.questionList != null && refreshEvent != null) {
            for (int i = 0; i < this.questionList.size(); i++) {
                if (String.valueOf(this.questionList.get(i).getQuestionID()).equals(refreshEvent.getQuetionID()) && 3 == refreshEvent.getRefreshTag()) {
                    this.questionList.get(i).setAnswerCount(this.questionList.get(i).getAnswerCount() + 1);
                    this.questionList.get(i).setAnswerUserId(UserSession.uid);
                    this.questionAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && this.questionAdapter != null) {
            this.questionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A page shorter than 10 switches the footer to all-loaded; 10 or more keeps load-more
     * enabled.
     */
    private void showData(List list) {
        errorView.setVisible(false);
        if (list.size() < 10) {
            this.recyclerView.setNoMore(true);
        } else {
            this.recyclerView.setNoMore(false);
        }
        if (list != null) {
            this.questionAdapter.addData(list);
        }
    }

    /**
     * Returns true only when nothing was received and nothing is shown, after showing a no-data
     * error without retry. Otherwise a page of exactly 10 moves startNum on (0 to 10, say), and
     * any other size ends load-more.
     */
    private boolean handleEmptyList(List list) {
        if (list.size() == 0 && this.questionList.size() == 0) {
            errorView.setErrorText("暂无数据");
            showErrorView(false);
            return true;
        }
        if (list.size() == 10) {
            this.startNum += 10;
        } else {
            this.recyclerView.setNoMore(true);
        }
        return false;
    }

    /**
     * Takes the first element of the response data as the page. A null bean, or a code other than
     * 1, shows the bean's message if there is one, with retry.
     */
    void handleResponse(BuildResponse<TopicQuestionBean> buildResponse) {
        TopicQuestionBean topicQuestionBean = (TopicQuestionBean) ((List) buildResponse.getData()).get(0);
        if (topicQuestionBean == null || topicQuestionBean.getCode() != 1) {
            if (topicQuestionBean != null) {
                errorView.setErrorText(topicQuestionBean.getMsg());
            }
            showErrorView(true);
            return;
        }
        List<QuestionBean.QuestionListBean> loadedQuestions = topicQuestionBean.getQuestionList();
        if (!handleEmptyList(loadedQuestions)) {
            showData(loadedQuestions);
        }
    }

    @Override
    public TitleBar createTitleBar() {
        return null;
    }

    @Override
    protected void initData(Bundle bundle) {
        // The layout is set before initViews looks up the list view, and the views exist before
        // any response reaches recyclerView and the adapter.
        setContentLayout(LayoutIds.fragment_topic);
        initViews();
        loadData();
        EventBus.getDefault().register(this);
    }

    /**
     * Shows the error view with retry and returns true when the response reports failure, so the
     * callback skips parsing.
     */
    boolean isResponseFailed(BuildResponse<TopicQuestionBean> buildResponse) {
        if (buildResponse.getSuccess()) {
            return false;
        }
        showErrorView(true);
        return true;
    }

    /**
     * showRetry is false only for the no-data case; each call attaches a new retry listener that
     * reloads the current page.
     */
    private void showErrorView(boolean showRetry) {
        errorView.setVisible(true);
        errorView.setRetryVisible(showRetry);
        errorView.setRetryListener(new HotRetryListener(this));
    }
}
