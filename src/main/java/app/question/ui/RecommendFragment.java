/*
 * Shows a pull-to-refresh list of recommended questions under a header that holds a banner, four
 * navigation buttons and a focus prompt. onInit must run its steps in order: initRecyclerView
 * builds the wrapping adapter, then initViews adds the header to it, then refreshData and
 * loadBanner start requests. Paging state lives in startNum and the shared items list. The
 * listener and callback objects are built with this fragment, so they can use its package-visible
 * fields and methods. onDestroy stops running loaders and leaves the event bus.
 */
package app.question.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtil;
import com.telnofen.questionlibray.common.BaseModelFragment;
import com.telnofen.questionlibray.common.account.UserSession;
import com.telnofen.questionlibray.common.helper.ZhugeStatistics;
import com.telnofen.questionlibray.common.widget.LoadingView2;
import com.telnofen.questionlibray.common.widget.StatusView;
import com.telnofen.questionlibray.mine.ui.PersonalActivity;
import com.telnofen.questionlibray.phone.entity.BannerBean;
import com.telnofen.questionlibray.phone.entity.QuestionBean;
import com.telnofen.questionlibray.phone.entity.QuestionHeaderBean;
import com.telnofen.questionlibray.phone.ui.QuestionMainActivity;
import com.telnofen.questionlibray.phone.ui.WaitAnswerActivity;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.youth.banner.Banner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import app.player.ColorRes;
import app.player.IdRes;
import app.LayoutIds;
import app.resource3.StringRes;
import app.question.adapter.QuestionAdapter;
import api.request.ApiType;
import list.paged.PagedDataLoader;

public class RecommendFragment extends BaseModelFragment
        implements View.OnClickListener{
    /**
     * Field named loadingView below is a separate StatusView; `super.loadingView` always means the
     * base class's view, not this field.
     */
    LoadingView2 placeholderView;
    StatusView loadingView;
    private LRecyclerView recyclerView;
    QuestionAdapter adapter;
    private FrameLayout headerView;
    private LinearLayout focusHeader;
    /**
     * The same list instance is passed to QuestionAdapter; refreshData clears it and then notifies
     * wrapAdapter.
     */
    List<Object> items = new ArrayList<>();
    LRecyclerViewAdapter wrapAdapter;
    Banner banner;
    private PagedDataLoader<BannerBean> bannerRequest;
    List<BannerBean.PictureListBean> bannerList;

    /**
     * Offset of the next question page: refreshData resets it to 0, and onQuestionsLoaded adds 10
     * for each page of at least 10 rows.
     */
    private int startNum = 0;

    private PagedDataLoader<QuestionHeaderBean> headerRequest;

    private PagedDataLoader<QuestionBean.QuestionListBean> questionRequest;

    /**
     * Ends a pull-to-refresh: hides the base loading view, completes the refresh and re-enables
     * load-more.
     */
    final void finishRefresh() {
        super.loadingView.hideView();
        recyclerView.refreshComplete(10);
        recyclerView.setNoMore(false);
    }

    /**
     * When offline it only ends the refresh and sets the network-error message on the StatusView,
     * leaving bannerList untouched.
     */
    final void loadBanner(){
        boolean hasNetwork = NetworkUtil.isConnected(getAppContext());
        if(!hasNetwork){
            placeholderView.hideView();
            recyclerView.refreshComplete(10);
            loadingView.setMessage("网络异常");
            return;
        }
        if(bannerList == null) {
            bannerList = new ArrayList<>();
        }
        // Emptying bannerList before the request means refreshData treats the banner as still
        // unloaded until new data fills it.
        bannerList.clear();
        placeholderView.showView();
        loadingView.hideView();
        String appkey = AppInfoUtils.getAppKey(getAppContext());
        // The loader and its appkey parameter are set up once; later calls restart the same
        // loader.
        if(bannerRequest == null) {
            RequestType requestType = ApiType.GetMainBanner;
            requestType.addParam("appkey", appkey);
            bannerRequest = new PagedDataLoader<>(requestType, new BannerDataCallback(this), 0);
        }
        bannerRequest.start();
    }

    /**
     * Offline, this ends the refresh and returns; isNetworkUnavailable has already shown the
     * toast.
     */
    final void loadQuestionList(){
        if(isNetworkUnavailable()) {
            recyclerView.refreshComplete(10);
            return;
        }

        RequestType requestType = ApiType.GetMainQuestionList;
        // The current startNum is written into the request parameters before each start, so the
        // loader fetches the page after those already shown.
        requestType.addParam("startNum", String.valueOf(startNum));
        if(questionRequest == null){
            requestType.addParam("startNum", String.valueOf(startNum));
            questionRequest = new PagedDataLoader<>(ApiType.GetMainQuestionList,
                    new QuestionDataCallback(this), 0);
        }
        questionRequest.start();
    }

    /**
     * Needs wrapAdapter from initRecyclerView, since the header is added to it here. The event bus
     * registration here is undone in onDestroy.
     */
    private void initViews() {
        EventBus.getDefault().register(this);
        loadingView = new StatusView(getContext());
        placeholderView = new LoadingView2(getContext());
        // header view
        headerView = (FrameLayout) LayoutInflater.from(getActivity()).inflate(
                LayoutIds.recommend_header,
                null, false);
        banner = headerView.findViewById(IdRes.header_banner);
        banner.setIndicatorGravity(6|1);
        // focus header
        focusHeader = headerView.findViewById(IdRes.ll_header_focus);
        // The header goes onto the wrapping adapter, so QuestionAdapter positions do not include
        // it.
        wrapAdapter.addHeaderView(headerView);
        loadingView.hideView();
        // When offline the placeholder stays visible, and isNetworkUnavailable also hides the base
        // loading view and shows a toast.
        if (isNetworkUnavailable()) {
            placeholderView.showView();
        } else {
            placeholderView.hideView();
        }

        bindHeaderClicks(headerView);

        loadingView.setMessage(StringRes.no_internet);
        // The retry listener gets this fragment, so a retry can reload through it.
        loadingView.setRetryListener(new HomeRetryClickListener(this));

        wrapAdapter.setOnItemClickListener(new QuestionItemClickListener(this));
    }

    /**
     * QuestionAdapter gets only a weak reference to the activity. LRecyclerViewAdapter wraps it so
     * header and footer views can be added.
     */
    private void initRecyclerView() {
        adapter = new QuestionAdapter(items, new WeakReference<>(
                getActivity()));

        wrapAdapter = new LRecyclerViewAdapter(adapter);

        recyclerView = (LRecyclerView) this.findView(IdRes.lv_recommend_content);

        recyclerView.setAdapter(wrapAdapter);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(getContext()));
        recyclerView.setRefreshProgressStyle(2);
        recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        recyclerView.setFooterViewColor(ColorRes.text_black5_color, ColorRes.text_black5_color, ColorRes.text_line_color);
        // Pull-to-refresh and load-more are both handled by listener objects that hold this
        // fragment.
        recyclerView.setOnRefreshListener(new HomeRefreshListener(this));
        recyclerView.setOnLoadMoreListener(new HomeLoadMoreListener(this));
        super.loadingView.showView();
    }


    /**
     * Besides answering, it hides the base loading view and shows a network-error toast when there
     * is no connection.
     */
    private boolean isNetworkUnavailable() {
        if (!NetworkUtil.isConnected(getAppContext())) {
            super.loadingView.hideView();
            ToastUtil.showToast(getContext(), "网络异常");
            return true;
        }
        return false;
    }
    /**
     * Starts over from the first page. When offline the user sees two toasts: the network error
     * from the check and the request to check the network.
     */
    public void refreshData() {
        if (isNetworkUnavailable()) {
            recyclerView.refreshComplete(10);
            ToastUtil.showToast(getContext(), "请检查网络");
            return;
        }
        startNum = 0;
        items.clear();
        // 只有列表为空的时候才去加载轮播图的数据

        if(bannerList == null || bannerList.size() == 0) {
            loadBanner();
        }
        // Notifying after items.clear() removes the old rows from the screen before new data
        // arrives.
        wrapAdapter.notifyDataSetChanged();
        // The header loader is created on first use and restarted on each later refresh.
        if(headerRequest == null)
            headerRequest = new PagedDataLoader<>(ApiType.GetMainHeader,
                    new QuestionHeaderDataCallback(this), 0);
        headerRequest.start();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == IdRes.ll_header_wait) {
            trackButtonClick("待回答");
            startActivity(new Intent(getContext(), WaitAnswerActivity.class));
        } else if(v.getId() == IdRes.ll_header_mine) {
            // With no logged-in uid a login event is posted and nothing is tracked or opened.
            if (TextUtils.isEmpty(UserSession.uid)) {
                UserSession.postLoginEvent();
                return;
            }

            trackButtonClick("我的");
            PersonalActivity.launch(getContext(), 1, UserSession.uid);
        } else if(v.getId() == IdRes.ll_header_question) {
            FragmentActivity fragmentActivity = getActivity();
            // Ask and Follow only act when the host is QuestionMainActivity; in any other activity
            // the click does nothing.
            if(fragmentActivity instanceof QuestionMainActivity) {
                trackButtonClick("提问");
                ((QuestionMainActivity)fragmentActivity).showTopicQuestionPopup();
            }
        } else if(v.getId() == IdRes.tv_header_focus) {
            FragmentActivity fragmentActivity = getActivity();
            if(fragmentActivity instanceof QuestionMainActivity) {
                trackButtonClick("关注");
                ((QuestionMainActivity)fragmentActivity).showTopicFragment();
            }
        }
    }

    /**
     * 释放资源
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Running header, banner and question requests are stopped here.
        if(headerRequest != null && headerRequest.isRunning()) {
            headerRequest.stop();
        }
        if(bannerRequest != null && bannerRequest.isRunning()) {
            bannerRequest.stop();
        }
        if(questionRequest != null && questionRequest.isRunning()) {
            questionRequest.stop();
        }
        // Pairs with the register call in initViews.
        EventBus.getDefault().unregister(this);
    }

    @Subscriber(tag = "EVENT_BUS_FROM_QUESTION_FOR_REFRESH")
    public void onReciverRefresh(String refresh) {
        showLoading();
        refreshData();
    }

    /**
     * Page size is 10. For example, a first page of 10 rows moves startNum from 0 to 10, and a
     * next page of 7 rows leaves it at 10 and marks the list complete.
     */
    private void onQuestionsLoaded(List list) {
        if(list.size() < 10) {
            // 如果小于 10 条，则说明没有更多数据了
            recyclerView.setNoMore(true);
        } else {
            recyclerView.setNoMore(false);
            startNum += 10;
        }
        if (list != null) {
            adapter.addAll(list);
        }

        recyclerView.refreshComplete(10);
    }

    /**
     * Only the first entry's attention flag is read. When it is set, the focus prompt in the
     * header is hidden; otherwise it is shown.
     */
    final void updateFocusHeader(List<QuestionHeaderBean> headerList){
        if(headerList == null || headerList.get(0) == null){
            return;
        }
        boolean isFocusHeader = headerList.get(0).isAttentionFlag();
        if(isFocusHeader) {
            focusHeader.setVisibility(View.GONE);
        } else {
            focusHeader.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Besides the check, a null or empty list marks the recycler view as having no more data.
     */
    private boolean isEmptyList(List list) {
        if(list == null || list.size() <= 0) {
            recyclerView.setNoMore(true);
            return true;
        }
        return false;
    }

    private void bindHeaderClicks(View headerView) {
        headerView.findViewById(IdRes.ll_header_wait).setOnClickListener(this);
        headerView.findViewById(IdRes.ll_header_mine).setOnClickListener(this);
        headerView.findViewById(IdRes.tv_header_focus).setOnClickListener(this);
        headerView.findViewById(IdRes.ll_header_question).setOnClickListener(this);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentLayout(LayoutIds.fragment_recommend);
        initRecyclerView();
        showLoading();
        initViews();
        refreshData();
        loadBanner();
    }

    /**
     * Logs a navigation-button event on the recommend page ("推荐") with the button name as its only
     * extra parameter.
     */
    private void trackButtonClick(String buttonName) {
        Map<String, String> params = ZhugeStatistics.buildPageParams("", "推荐", "", "", "",
                "");
        params.put("按钮名称", buttonName);
        ZhugeStatistics.trackEventWithParams("APP-点击-功能导航按钮", params);
    }
    /**
     * Returns silently when the response has no data or a null first entry. Code 1 counts as
     * success; any other code shows the data-error toast.
     */
    void handleQuestionResult(BuildResponse response) {
        if (!(response.getData() != null && response.getData().size() > 0
                && response.getData()
                        .get(0) != null)) {
            return;
        }

        QuestionBean questionBean = (QuestionBean) response.getData().get(
                0);

        // 校验数据
        if (questionBean != null && questionBean.getCode() == 1) {
            List<QuestionBean.QuestionListBean> questionLists = questionBean
                    .getQuestionList();
            // An empty success result sets no-more and skips onQuestionsLoaded, so startNum does
            // not move.
            if (isEmptyList(questionLists)) {
                return;
            }
            onQuestionsLoaded(questionLists);
        } else {
            ToastUtil.showToast(getContext(),
                    StringRes.error_data);
        }
    }

    /**
     * Logs a question click on the recommend page with the title, type, answer count, answerer
     * name and creation time as text values.
     */
    final void trackQuestionClick(String questionTitle, int questionType,
                                  int answerCount, String answerUserName, String createTime) {
        Map<String, String> params = ZhugeStatistics.buildPageParams("", "推荐", "", "", "", "");
        params.put("问题名称", questionTitle);
        params.put("问题类型", questionType + "");
        params.put("参与回答人数", answerCount + "");
        params.put("回答嘉宾姓名", answerUserName);
        params.put("提问时间", createTime);
        ZhugeStatistics.trackEventWithParams("APP-点击-问答", params);
    }

    @Override
    public TitleBar createTitleBar() {
        return null;
    }
}
