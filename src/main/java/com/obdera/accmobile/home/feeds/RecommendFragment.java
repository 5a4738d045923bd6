/*
 * Shows the paged recommend feed. loadPageData requests a page through PayOrderLoader with a
 * RecommendObserver, which passes the JSON to renderResult; offline, the first page comes from the
 * HomeCacheDao cache instead. renderResult sends the parsed items to bindResults for a first load,
 * to showFirstPage for a refresh started by the "feeds_refresh_tag" event, or to appendResults for
 * later pages. Each of these inserts "DIVED_LINE" rows and advances currentPage. The fields
 * currentPage, refreshing and loadingMore are shared with RecommendLoadMoreListener and
 * RecommendObserver.
 */
package com.obdera.accmobile.home.feeds;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseFragment;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.home.entity.HomeRecommentBean;
import com.obdera.accmobile.home.entity.HomeRefreshEvent;
import com.obdera.accmobile.home.utils.EmptyStateHelper;
import com.obdera.accmobile.adapter3.HomeRecommendAdapter;
import com.obdera.accmobile.homepage.cache.HomeCacheDao;
import com.obdera.accmobile.homepage.factory.RecommendHolderFactory;
import com.obdera.accmobile.home.api.PayOrderLoader;
import com.obdera.accmobile.report.util.EmptyChecker;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtil;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * description:首页-推荐 tab 的Fragment
 */
public class RecommendFragment extends BaseFragment {

    private LRecyclerView recyclerView;
    /**
     * Set in loadPageData just before each request: 20 for page 1, 10 for later pages.
     */
    private int pageSize;
    private HomeRecommendAdapter adapter;
    private LRecyclerViewAdapter wrapperAdapter;
    private FrameLayout container;
    EmptyStateHelper statusHelper;
    private String tabName;

    /**
     * Stays 1 until the first page is bound; bindResults and showFirstPage move it to 3, and each
     * appended page adds 1.
     */
    private int currentPage = 1;
    /**
     * Set by the refresh event and cleared in renderResult; while set, a first page goes to
     * showFirstPage instead of bindResults.
     */
    private boolean refreshing = false;
    /**
     * Set by RecommendLoadMoreListener and cleared by the refresh event; RecommendObserver skips
     * the loading view while it is true.
     */
    boolean loadingMore = false;
    /**
     * Mirrors setUserVisibleHint; refresh events are ignored while it is false.
     */
    private boolean visible = false;

    public static RecommendFragment newInstance(Bundle bundle) {
        RecommendFragment fragment = new RecommendFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * type 0 is a network response from RecommendObserver and type 1 is the cached first page from
     * loadPageData; only type 0 is written back to the cache.
     */
    final void renderResult(int type, String json) {
        statusHelper.hideLoading();
        if (StringUtil.isEmpty(json)) {
            statusHelper.showEmpty();
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            HomeRecommentBean result = new HomeRecommentBean(jsonObject);
            // An empty result on page 1 shows the empty hint formatted with tabName; on a later
            // page it only ends paging.
            if (result.getResult() == null || result.getResult().size() == 0) {
                if (currentPage <= 1) {
                    statusHelper.showError(String.format(getString(R.string.empty_hint), tabName));
                } else {
                    recyclerView.setNoMore(true);
                }
                return;
            }
            // Any page after 1 is appended, so the refresh and cache steps below run only for the
            // first page.
            if (currentPage != 1) {
                appendResults(result.getResult());
                return;
            }
            if (refreshing) {
                refreshing = false;
                showFirstPage(result.getResult());
            } else {
                bindResults(result.getResult());
            }
            // 只缓存网络请求得到的第一页数据
            if (type == 0) {
                HomeCacheDao.saveJson("recommend", json);
            }

        } catch (Exception error) {
            error.printStackTrace();
            Logger.error("HomeNewRecommentFragment", "json Exception error = " + error.getMessage());
            statusHelper.showError(error.getMessage());
        }
    }

    private void appendResults(List<HomeRecommentBean.HomeRecommentResult> results) {
        List<HomeRecommentBean.HomeRecommentResult> list = new ArrayList<>();
        String lastTag = "NEWS_N";
        // Example: tags NEWS_N, NEWS_N, X, Y become NEWS_N, NEWS_N, DIVED_LINE, X, Y. A divider
        // goes only where the previous tag is NEWS_N and the current one differs. Because lastTag
        // starts as NEWS_N, a list whose first item has another tag also begins with a divider.
        for (int i = 0; i < results.size(); i++) {
            HomeRecommentBean.HomeRecommentResult item = results.get(i);
            String currentTag = item.getTagDec();
            if (lastTag.equals("NEWS_N") && !lastTag.equals(currentTag)) {
                list.add(new HomeRecommentBean.HomeRecommentResult("DIVED_LINE"));
            }
            list.add(item);
            lastTag = currentTag;
        }
        adapter.addResults(list);
        wrapperAdapter.notifyDataSetChanged();
        recyclerView.a(list.size());
        currentPage++;
        // A page with fewer than 10 items, the later-page size, means there is nothing more to
        // load.
        if (results.size() < 10) {
            recyclerView.setNoMore(true);
        } else {
            recyclerView.setNoMore(false);
        }
        Logger.debug("HomeNewRecommentFragment", "onLoadMore loadMoreRefresh  currentPage=" + currentPage);
    }

    /**
     * A refreshed first page. The adapter is reused and the new items replace the rows
     * already there.
     */
    private void showFirstPage(List<HomeRecommentBean.HomeRecommentResult> results) {
        List<HomeRecommentBean.HomeRecommentResult> list = new ArrayList<>();
        String lastTag = "NEWS_N";
        for (int i = 0; i < results.size(); i++) {
            HomeRecommentBean.HomeRecommentResult item = results.get(i);
            String currentTag = item.getTagDec();
            if (lastTag.equals("NEWS_N") && !lastTag.equals(currentTag)) {
                list.add(new HomeRecommentBean.HomeRecommentResult("DIVED_LINE"));
            }
            list.add(item);
            lastTag = currentTag;
        }
        // The adapter can still be null when a refresh arrives before any page was bound; it is
        // then built as in bindResults.
        if (adapter == null) {
            adapter = new HomeRecommendAdapter(new RecommendHolderFactory(), list);
            wrapperAdapter = new LRecyclerViewAdapter(adapter);
            recyclerView.setAdapter(wrapperAdapter);
        } else {
            adapter.setResults(list);
            wrapperAdapter.notifyDataSetChanged();
            recyclerView.a(list.size());
        }
        // The first page holds 20 items, twice the later page size. currentPage therefore jumps
        // from 1 to 3, and the next request asks for page 3 with pageSize 10.
        currentPage = currentPage + 2;
        // A first page with fewer than 20 items ends paging.
        if (results.size() < 20) {
            recyclerView.setNoMore(true);
        } else {
            recyclerView.setNoMore(false);
        }
    }

    private void initViews() {
        container = (FrameLayout) findView(R.id.home_new_recommend_container);
        recyclerView = (LRecyclerView) findView(R.id.home_recommend_recycler_view);
        recyclerView.a(R.color.cs_recommend_refresh, R.color.cs_recommend_refresh, android.R.color.white);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(getActivity()));

        statusHelper = new EmptyStateHelper(getActivity());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The loading and error views from statusHelper are stacked full size in container over
        // the list.
        container.addView(statusHelper.getLoadingView().get_view(), params);
        container.addView(statusHelper.getErrorView().get_view(), params);

        recyclerView.setLScrollListener(new RecommendScrollListener(this));
    }

    /**
     * Unlike showFirstPage, this always builds a new adapter pair and replaces the list's adapter.
     */
    private void bindResults(List<HomeRecommentBean.HomeRecommentResult> results) {
        List<HomeRecommentBean.HomeRecommentResult> list = new ArrayList<>();
        String lastTag = "NEWS_N";
        for (int i = 0; i < results.size(); i++) {
            HomeRecommentBean.HomeRecommentResult item = results.get(i);
            String currentTag = item.getTagDec();
            if (lastTag.equals("NEWS_N") && !lastTag.equals(currentTag)) {
                list.add(new HomeRecommentBean.HomeRecommentResult("DIVED_LINE"));
            }
            list.add(item);
            lastTag = currentTag;
        }
        adapter = new HomeRecommendAdapter(new RecommendHolderFactory(), list);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        currentPage = currentPage + 2;
        if (results.size() < 20) {
            recyclerView.setNoMore(true);
        } else {
            recyclerView.setNoMore(false);
        }
    }

    /**
     * Online, it requests the current page; offline, on the first page it renders the cached
     * first page, or shows the empty view.
     */
    final void loadPageData() {
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            pageSize = currentPage == 1 ? 20 : 10;
            String bdpuid = AppPreferences.getInstance().getBdpUuid();
            // Without a stored bdpUuid no request is sent, and the error view asks the user to log
            // in.
            if (EmptyChecker.isEmpty(bdpuid)) {
                statusHelper.showError(getString(R.string.login_first));
                return;
            }
            String eduId = AppPreferences.getInstance().getTutorshipCourseEduId();
            PayOrderLoader.getInstance().getFeedsTabRecommend(bdpuid, eduId, currentPage, pageSize, new RecommendObserver(this));
        } else {
            String cacheJson = HomeCacheDao.getJson("recommend");
            // On a later page the cache is not used, since it holds only the first page.
            if (currentPage != 1) {
                recyclerView.a(0);
            } else if (EmptyChecker.isEmpty(cacheJson)) {
                statusHelper.showEmpty();
            } else {
                renderResult(1, cacheJson);
            }
        }
    }

    private void initListeners() {
        // Pull-to-refresh is off; refreshes come through the "feeds_refresh_tag" event instead.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setOnLoadMoreListener(new RecommendLoadMoreListener(this));
        statusHelper.setRetryListener(new RecommendRetryListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected void lazyLoad() {
        loadPageData();
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroyView, so refresh events reach the fragment
        // only while its view exists.
        EventBus.getDefault().register(this);
        initViews();
        initListeners();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // tabName is used only in the empty hint that renderResult shows.
            tabName = bundle.getString("tabName");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接受刷新事件
     */
    @Subscriber(tag = "feeds_refresh_tag")
    public void onEventMainThread(HomeRefreshEvent event) {

        // Events that arrive before initView has run, or while the tab is hidden, are dropped.
        if (recyclerView == null) {
            return;
        }
        if (!visible) {
            return;
        }
        Logger.debug("HomeNewRecommentFragment", "pull refresh");
        // Resetting to page 1 with refreshing set sends the response through showFirstPage, which
        // reuses the adapter. Clearing loadingMore lets RecommendObserver show the loading view
        // again.
        currentPage = 1;
        refreshing = true;
        loadingMore = false;
        loadPageData();
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visible = isVisibleToUser;
    }
}
