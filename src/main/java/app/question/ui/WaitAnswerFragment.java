/*
 * Lists questions that are waiting for an answer, filtered by topicId when the fragment arguments
 * carry one. onInit creates the question list, reads the topic and builds the recycler view, then
 * makes the first request. Refresh, load-more and retry all go through loadWaitList with startNum
 * as the page offset. Results arrive through WaitAnswerDataCallback and handleWaitResult, and
 * onWaitListLoaded fills or empties the list. A "refresh_list_view" event updates the answer count
 * of a matching row in place.
 */
package app.question.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.NetworkUtil;
import com.telnofen.questionlibray.common.BaseModelFragment;
import com.telnofen.questionlibray.common.account.UserSession;
import com.telnofen.questionlibray.common.helper.ZhugeStatistics;
import com.telnofen.questionlibray.phone.entity.WaitAnswerBean;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import app.player.ColorRes;
import app.player.IdRes;
import app.LayoutIds;
import app.feedback.entity.RefreshEvent;
import app.question.adapter.WaitAnswerAdapter;
import api.request.ApiType;
import list.paged.PagedDataLoader;

public class WaitAnswerFragment extends BaseModelFragment {
    private LRecyclerView recyclerView;
    private WaitAnswerAdapter adapter;
    private LRecyclerViewAdapter wrapAdapter;
    private PagedDataLoader<WaitAnswerBean> waitRequest;

    /**
     * Shared with WaitAnswerAdapter and read by position in WaitAnswerItemClickListener; onInit
     * creates it before the adapter.
     */
    List<WaitAnswerBean.QuestionListBean> questions;
    /**
     * Package-visible so WaitAnswerRefreshListener can reset it to 0. At 0, the next result
     * replaces the list instead of adding to it.
     */
    int startNum = 0;

    private String topicId;

    /**
     * A null list is treated as empty. On the first page (startNum 0) old rows are cleared first.
     * The empty message only appears when both the new page and the list are empty. For example,
     * 10 rows move startNum to 10, and a later page of 4 marks the end.
     */
    private void onWaitListLoaded(List list) {
        errorView.setVisible(false);
        if (list == null) {
            list = new ArrayList<>();
        }
        if (startNum == 0) {
            questions.clear();
            wrapAdapter.notifyDataSetChanged();
        }
        if (list.size() == 0 && questions.size() == 0) {
            errorView.setVisible(true);
            errorView.setMessage("暂无待回答数据");
            showEmptyState(false);
            errorView.get_view().setVisibility(View.VISIBLE);
            return;
        }

        if (list.size() < 10) {
            // 如果小于 10 条，则说明没有更多数据了
            recyclerView.setNoMore(true);
        } else {
            recyclerView.setNoMore(false);
            startNum += 10;
        }
        if (list != null) {
            adapter.addAll(list);
        }
    }

    final void finishRefresh() {
        loadingView.hideView();
        recyclerView.refreshComplete(10);
        recyclerView.setNoMore(false);
    }

    final void loadWaitList() {
        if (checkNetworkError()) {
            recyclerView.refreshComplete(10);
            return;
        }

        RequestType requestType = ApiType.GetWaitQuestionList;
        // The parameter map is cleared on every call so values from an earlier request, such as an
        // old topicId, do not carry over.
        requestType.getMap().clear();
        requestType.addParam("startNum", String.valueOf(startNum));
        // 待回答的时候需要 加上 sortFlag
        requestType.addParam("sortFlag", String.valueOf(2));
        if (!TextUtils.isEmpty(topicId)) {
            requestType.addParam("topicId", topicId);
        }
        // The loader is built once around this RequestType and restarted on later calls.
        if (waitRequest == null) {
            waitRequest = new PagedDataLoader<>(requestType,
                    new WaitAnswerDataCallback(this), 0);
        }
        waitRequest.start();
    }

    /**
     * Arguments are read only while topicId is still empty, so a value already set is kept.
     */
    private void readTopicId() {
        if(TextUtils.isEmpty(topicId) && getArguments() != null) {
            topicId = getArguments().getString("topicId");
        }
    }

    private void initRecyclerView() {
        adapter = new WaitAnswerAdapter(getContext(), questions);

        wrapAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView = (LRecyclerView) this.findView(IdRes.lv_wait_fragment);
        recyclerView.setAdapter(wrapAdapter);

        recyclerView.setLayoutManager(new DLLinearLayoutManager(getContext()));
        recyclerView.setRefreshProgressStyle(2);
        recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        recyclerView.setFooterViewColor(ColorRes.text_black5_color, ColorRes.text_black5_color, ColorRes.text_line_color);
        recyclerView.setOnRefreshListener(new WaitAnswerRefreshListener(this));
        recyclerView
                .setOnLoadMoreListener(new WaitAnswerLoadMoreListener(this));
        wrapAdapter.setOnItemClickListener(new WaitAnswerItemClickListener(this));
        // This runs during onInit, so the base loading view shows until the first response ends
        // the refresh.
        loadingView.showView();
    }

    /**
     * When offline it hides the loading view and shows the error view with its retry button.
     */
    private boolean checkNetworkError() {
        if (!NetworkUtil.isConnected(getAppContext())) {
            loadingView.hideView();
            errorView.setMessage("网络异常");
            showEmptyState(true);
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call at the end of onInit.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d(TAG, "onHiddenChanged: hidden" + hidden);
        Log.d(TAG, "onHiddenChanged: topicId == " + topicId);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscriber(tag = "refresh_list_view")
    public void receverMessage(RefreshEvent event){
        if(questions != null && event != null){
            for(int i = 0; i < questions.size(); i ++ ){
                if(String.valueOf(questions.get(i).getQuestionID()).equals(event.getQuetionID()) && 3 == event.getRefreshTag()){
                    questions.get(i).setAnswerCount(questions.get(i).getAnswerCount() + 1);
                    questions.get(i).setAnswerUserId(UserSession.uid);
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d(TAG, "setUserVisibleHint: isVisibleToUser = " + isVisibleToUser);
        Log.d(TAG, "onHiddenChanged: topicId == " + topicId);
    }

    /**
     * Code 1 passes the question list on. Any other code shows the bean's message, if there is a
     * bean, and the error view with retry.
     */
    void handleWaitResult(BuildResponse response) {
        WaitAnswerBean bean = (WaitAnswerBean) response.getData().get(
                0);
        if (bean != null && bean.getCode() == 1) {
            onWaitListLoaded(bean.getQuestionList());
        } else {
            if (bean != null) {
                errorView.setMessage(bean.getMsg());
            }
            showEmptyState(true);
        }
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentLayout(LayoutIds.fragment_wait_answer);
        questions = new ArrayList<>();
        // topicId is read before loadWaitList so the first request already carries it.
        readTopicId();
        initRecyclerView();
        loadWaitList();
        EventBus.getDefault().register(this);
    }

    boolean isResponseFailed(BuildResponse response) {
        if (!response.isSuccess()) {
            showEmptyState(true);
            return true;
        }
        return false;
    }

    /**
     * The flag only controls the retry button. The error view is always made visible, and its
     * retry reloads through this fragment.
     */
    private void showEmptyState(boolean b) {
        errorView.setVisible(true);
        errorView.setRetryVisible(b);
        errorView.setRetryListener(new WaitAnswerRetryListener(this));
    }

    /**
     * Logs a question click on the wait-answer page ("待回答") with the clicked row's fields as text
     * values.
     */
    final void trackQuestionClick(String questionTitle, int questionType,
                                  int answerCount, String answerUserId, String createTime) {
        Map<String, String> params = ZhugeStatistics.buildPageParams("", "待回答", "", "", "", "");
        params.put("问题名称", questionTitle);
        params.put("问题类型", questionType + "");
        params.put("参与回答人数", answerCount + "");
        params.put("回答嘉宾姓名", answerUserId);
        params.put("提问时间", createTime);
        ZhugeStatistics.trackEventWithParams("APP-点击-问答", params);
    }

    @Override
    public TitleBar createTitleBar() {
        return null;
    }
}
