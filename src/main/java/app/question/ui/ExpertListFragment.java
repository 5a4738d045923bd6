/*
 * Shows a paged list of experts that can be refreshed, paged further, filtered by keyword and
 * updated in place. Every load goes through loadExperts, which either shows the offline error or
 * requests a page at the current offset; ExpertDataCallback then calls resetLoadState,
 * isResponseError and handleResponse in that order. loadMode 2 resets the offset and replaces the
 * rows, loadMode 1 appends them, and offset grows by 10 after each non-empty page. EventBus
 * subscribers trigger reloads and patch the last tapped row.
 */
package app.question.ui;

import android.os.Bundle;

import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.NetworkUtil;
import com.telnofen.questionlibray.common.BaseModelFragment;
import com.telnofen.questionlibray.common.helper.ZhugeStatistics;
import com.telnofen.questionlibray.expert.model.entity.gsonbean.ExpertListEntity;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import app.player.ColorRes;
import app.player.IdRes;
import app.LayoutIds;
import question.expert.adapter.ExpertAdapter;
import question.expert.api.QuestionRequests;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ExpertListFragment extends BaseModelFragment {
    private LRecyclerView recyclerView;
    private ExpertAdapter adapter;
    private LRecyclerViewAdapter wrapperAdapter;
    // 加载数据开始位置
    private int offset = 0;
    // 刷新数据加载模式
    int loadMode = 2;//1.加载数据 2.刷新数据
    // 专家列表数据
    List<ExpertListEntity.ExpertListBean> experts = new ArrayList<>();
    // 选中的Item 位置
    int selectedPosition = -1;
    /**
     * Sent with every request. It stays null until a TAG_REFRESH_HOME_PAGE_EXPERT_LIST event
     * supplies one, and later pages reuse it.
     */
    private String keyword;

    @Override
    public TitleBar getTitleBar() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentLayout(LayoutIds.expert_fragment_home_page);

        // Registered before any load so the refresh subscribers can fire; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);

        // Must run before loadExperts, because the offline path there already calls
        // recyclerView.refreshComplete.
        initRecyclerView();

        loadingView.showView();

        loadExperts();
    }


    private void initRecyclerView() {

        adapter = new ExpertAdapter(getContext(),experts);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);

        recyclerView = (LRecyclerView) findView(IdRes.lrv_temp);

        recyclerView.setAdapter(wrapperAdapter);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(getContext()));
        recyclerView.setRefreshProgressStyle(2);
        recyclerView.setFooterViewHint("拼命加载中","已经全部为你呈现了","网络不给力啊，点击再试一次吧");
        recyclerView.setFooterViewColor(ColorRes.text_color_555555, ColorRes.text_color_555555, ColorRes.text_line_color);

        recyclerView.setOnRefreshListener(new ExpertRefreshListener(this));

        recyclerView.setOnLoadMoreListener(new ExpertLoadMoreListener(this));

        adapter.setOnItemClickListener(new ExpertItemClickListener(this));
        loadingView.showView();
    }

    final void loadExperts() {
        // checkNetwork returns true when there is no connection. In that case the request is
        // skipped and only the refresh indicator is stopped.
        if (checkNetwork()) {
            recyclerView.refreshComplete(10);
            return;
        }

        DataCallback callback = new ExpertDataCallback(this);

        // A refresh always restarts at offset 0, while load more keeps the offset that the
        // previous page advanced. Example: a refresh requests "0", a page of 10 moves the offset
        // to 10, and the next load more requests "10".
        if (loadMode == 2 ) {
            offset = 0;
        }

        QuestionRequests.requestExpertList(offset + "", keyword, callback);
    }

    private boolean checkNetwork() {
        if (!NetworkUtil.isNetworkConnected(getHostContext())) {
            // show error state
            loadingView.hideView();
            stateView.setErrorText("网络异常");
            showErrorState(true);
            return true;
        }
        return false;
    }

    @Subscriber(tag = "TAG_REFRESH_EXPERT_LIST_ITEM")
    private void refreshItem(int status) {
        if (experts == null)
            return;
        // The size check stops a stale position from indexing past the list. Resetting to -1 means
        // a status event updates the row at most once per tap.
        if (selectedPosition != -1 && experts.size() > selectedPosition) {
            experts.get(selectedPosition).setIsAttention(status);
            adapter.notifyItemChanged(selectedPosition);
            selectedPosition = -1;
        }
    }

    @Subscriber(tag = "TAG_REFRESH_HOME_PAGE_EXPERT_LIST")
    private void refreshUI(String keyword) {

        this.keyword = keyword;

        resetViewState();

        // Forces refresh mode so the results for the new keyword replace the list, starting from
        // offset 0.
        loadMode = 2;

        loadExperts();

    }

    @Subscriber(tag = "EVENT_BUS_FROM_QUESTION_FOR_REFRESH")
    private void refreshUIForLogin(String data) {

        loadMode = 2;

        loadExperts();
    }


    final void resetLoadState() { // reset状态
        loadingView.hideView();
        recyclerView.refreshComplete(10);
        // Cleared here so that showExperts or handleEmptyList can set it again from the new page.
        recyclerView.setNoMore(false);

    }

    void handleResponse(BuildResponse baseEntityResponse) {

        // Only the first data element is read; isResponseError has already made sure the data list
        // is non-empty.
        ExpertListEntity expertListEntity = (ExpertListEntity) baseEntityResponse.getData().get(0);
        if (expertListEntity == null || expertListEntity.getCode() != 1) { // 请求返回错误状态
            if (expertListEntity != null) {
                // The server message becomes the error text only when an entity exists; otherwise
                // the earlier text stays.
                stateView.setErrorText(expertListEntity.getMsg());
            }
            showErrorState(true);
            return;
        }
        List<ExpertListEntity.ExpertListBean> mExperts = expertListEntity.getExpertList();

        if (handleEmptyList(mExperts)) return;

        showExperts(mExperts);
    }

    boolean isResponseError(BuildResponse response) {
        if (!response.isSuccess()) {
            // return error
            showErrorState(true);
            return true;
        }

        if (response.getData() == null || response.getData().size() <= 0) {

            // An empty payload shows an error without retry only during a refresh; during load
            // more it just stops processing.
            if (loadMode == 2) {//刷新状态
                stateView.setErrorText("获取专家数据失败");
                showErrorState(false);
            }
            return true;
        }

        return false;
    }

    private void showExperts(List<ExpertListEntity.ExpertListBean> mExperts) {
        // show list
        stateView.setErrorVisible(false);

        // A page shorter than 10 marks the end of the list. For example, 7 experts sets no-more,
        // so the footer stops requesting.
        if (mExperts.size() < 10) {
            recyclerView.setNoMore(true);
        } else {
            recyclerView.setNoMore(false);
        }

        // Advances by 10 whatever the page size, because only full pages leave paging open.
        offset += 10;

        if (loadMode == 1) {
            adapter.addData(mExperts);
        } else {
            adapter.setData(mExperts);
        }

    }

    private boolean handleEmptyList(List<ExpertListEntity.ExpertListBean> mExperts) {
        if (mExperts == null || mExperts.size() <= 0) {
            // On a refresh, an empty page clears the adapter and shows the empty-data text without
            // retry. On load more, it only marks the list as ended and keeps the rows already
            // shown.
            if (loadMode == 2) {
                //刷新状态
                adapter.clearData();
                stateView.setErrorText("暂无专家数据");
                showErrorState(false);
            } else {//加载更多状态
                recyclerView.setNoMore(true);
            }
            return true;
        }
        return false;
    }

    private void showErrorState(boolean isShowRetry) {
        stateView.setErrorVisible(true);
        stateView.setRetryVisible(isShowRetry);
        // Retry calls loadExperts with the current loadMode. A failed load more therefore retries
        // the same offset, since the offset only advances on success.
        stateView.setRetryClickListener(new ExpertRetryClickListener(this));
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    final void trackExpertClick(String name, String introduce) {
        Map<String,String> params = ZhugeStatistics.buildPageParams("","专家","","","","");

        params.put("人物名称",name);
        params.put("人物介绍",introduce);
        ZhugeStatistics.trackEventWithParams("APP-点击-问答",params);
    }
}
