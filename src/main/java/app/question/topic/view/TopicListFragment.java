/*
 * Shows the paged list of all topics, 200 per request. initData creates topicList, builds the list
 * and sends the first request. Refresh, load-more, retry and a refresh event call loadTopicList,
 * and TopicDataCallback applies its result. A row tap opens the topic detail, logs an analytics
 * event and remembers the row, so a later focus event can update that row.
 */
package app.question.topic.view;

import android.os.Bundle;
import android.view.View;

import app.player.ColorRes;
import app.player.IdRes;
import app.LayoutIds;
import app.question.adapter2.TopicListAdapter;
import topic.action.TopicAction;
import topic.request.TopicRequest;
import com.github.jdsjlzx.interfaces.OnItemClickListener;

import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.util.NetworkUtil;
import com.telnofen.questionlibray.common.BaseModelFragment;
import com.telnofen.questionlibray.common.helper.ZhugeStatistics;
import com.telnofen.questionlibray.topic.entity.FocusTopicBean;
import com.telnofen.questionlibray.topic.entity.TopicLibBean;
import com.telnofen.questionlibray.topic.ui.TopicDetailActivity;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class TopicListFragment extends BaseModelFragment implements OnItemClickListener {
    private LRecyclerViewAdapter wrapperAdapter;
    LRecyclerView recyclerView;
    TopicListAdapter topicAdapter;
    private TopicRequest<TopicLibBean> topicRequest;
    List<TopicLibBean> topicList;
    /**
     * Offset of the next page: TopicDataCallback adds 200 after each non-empty page, and the
     * refresh paths reset it to 0.
     */
    int startNum = 0;
    /**
     * Position of the last tapped row, -1 until the first tap; the focus-update event reads it.
     */
    private int selectedIndex = -1;

    final void loadTopicList() {
        if (!checkNetworkAvailable()) {
            // The paging param is written on the shared GetTopicList request type on each call,
            // because the request object is built only once and then reused.
            TopicAction.GetTopicList.addParam("startNum", String.valueOf(this.startNum));
            if (this.topicRequest == null) {
                this.topicRequest = new TopicRequest<>(TopicAction.GetTopicList, new TopicDataCallback(this), 0);
            }
            this.topicRequest.execute();
        }
    }

    private void initRecyclerView() {
        this.topicAdapter = new TopicListAdapter(this.topicList, getContext());
        this.wrapperAdapter = new LRecyclerViewAdapter(this.topicAdapter);
        this.recyclerView = (LRecyclerView) findView(IdRes.lv_topic_content);
        this.recyclerView.setAdapter(this.wrapperAdapter);
        this.recyclerView.setLayoutManager(new DLLinearLayoutManager(getContext()));
        this.recyclerView.setPullRefreshEnabled(true);
        this.recyclerView.setLoadMoreEnabled(true);
        this.recyclerView.setRefreshProgressStyle(2);
        this.recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        this.recyclerView.setFooterViewColor(ColorRes.text_black5_color, ColorRes.text_black5_color, ColorRes.text_line_color);
        this.wrapperAdapter.setOnItemClickListener(this);
        loadingView.showView();
        this.recyclerView.setOnRefreshListener(new TopicRefreshListener(this));
        this.recyclerView.setOnLoadMoreListener(new TopicLoadMoreListener(this));
    }

    // Returns true when offline, after showing the error view
    private boolean checkNetworkAvailable() {
        if (NetworkUtil.isNetworkAvailable(getAppContext())) {
            return false;
        }
        loadingView.hideView();
        // Ends any pull-to-refresh animation here, since no response will arrive to end it.
        this.recyclerView.refreshComplete(200);
        errorView.setErrorText("网络异常");
        showErrorView(true);
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscriber(tag = "EVENT_BUS_FROM_QUESTION_FOR_REFRESH")
    public void onReciverRefresh(String refresh) {
        showLoadingView();
        this.startNum = 0;
        loadTopicList();
    }

    /**
     * Package-visible so TopicDataCallback can call it; each call attaches a retry listener that
     * reloads at the current startNum.
     */
    void showErrorView(boolean showRetry) {
        errorView.setVisible(true);
        errorView.setRetryVisible(showRetry);
        errorView.setRetryListener(new TopicRetryListener(this));
    }

    @Override
    public TitleBar createTitleBar() {
        return null;
    }

    @Override
    protected void initData(Bundle bundle) {
        setContentLayout(LayoutIds.fragment_topic);
        // topicList must exist before initRecyclerView hands it to the adapter, and all later code
        // works on this same list.
        this.topicList = new ArrayList();
        initRecyclerView();
        showLoadingView();
        loadTopicList();
        EventBus.getDefault().register(this);
    }

    /**
     * Copies the follow count and follow flag from a focus event onto the last tapped row, as
     * strings. It does nothing if no row was tapped or the index is past the list end.
     */
    @Subscriber(tag = "REFRESH_TOPIC_ITEM")
    public void onReciverRefresh(FocusTopicBean focusTopicBean) {
        if (this.topicList != null && this.selectedIndex != -1 && this.selectedIndex < this.topicList.size()) {
            this.topicList.get(this.selectedIndex).setAttentionCount(String.valueOf(focusTopicBean.getAttentionCount()));
            this.topicList.get(this.selectedIndex).setIsAttention(String.valueOf(focusTopicBean.getIsAttention()));
            this.topicAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(View view, int i) {
        // The position is stored before the detail screen opens, so the focus event can find this
        // row afterwards.
        this.selectedIndex = i;
        if (!(this.topicList == null || this.topicList.get(i) == null)) {
            trackTopicClick(this.topicList.get(i).getTopicName(), this.topicList.get(i).getAttentionCount());
        }
        TopicDetailActivity.start(getContext(), this.topicList.get(i).getTopicID(), this.topicList.get(i).getTopicName());
    }

    private void trackTopicClick(String topicName, String attentionCount) {
        // Builds the base page params with the page label filled in, then adds the topic name and
        // follower count.
        Map buildPageParams = ZhugeStatistics.buildPageParams("", "话题", "", "", "", "");
        buildPageParams.put("话题名称", topicName);
        buildPageParams.put("关注人数", attentionCount);
        ZhugeStatistics.trackEventWithParams("APP-点击-话题", buildPageParams);
    }
}
