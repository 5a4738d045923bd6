/*
 * Shows a paged news list for one home tab, loaded lazily through PayOrderLoader with a
 * NewsObserver and extended as the user scrolls. loadNews picks the page size from currentPage;
 * setNews and showNews fill a fresh list and advance currentPage by 2, while appendNews adds a
 * later page and advances it by 1. FeedsLoadMoreListener, RetryClickListener and the tagged
 * refresh event all re-enter loadNews, sharing the package-visible page and mode flags.
 */
package com.obdera.accmobile.home.feeds;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseFragment;
import com.obdera.accmobile.home.entity.FeedsTabNewsInfo;
import com.obdera.accmobile.home.entity.HomeRefreshEvent;
import com.obdera.accmobile.home.utils.EmptyStateHelper;
import com.obdera.accmobile.adapter3.FeedsNewsAdapter;
import com.obdera.accmobile.home.api.PayOrderLoader;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtil;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class HomeNewsFragment extends BaseFragment {
    String tag = "HomeNewNewsFragment";
    private FrameLayout container;
    private com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter headerAdapter;
    LRecyclerView recyclerView;
    private FeedsNewsAdapter newsAdapter;
    private int secCmsId;
    private int tabId;
    String tabName;
    /**
     * Page number for the next request; it starts at 1 and is reset to 1 only by a matching
     * refresh event.
     */
    int currentPage = 1;
    private int pageSize;
    /**
     * Updated by setUserVisibleHint; refresh events are ignored while this is false.
     */
    private boolean visibleToUser = false;
    EmptyStateHelper placeholderHelper;
    /**
     * Mode flags set before loadNews: a refresh event sets isPullRefresh and clears isLoadingMore,
     * while FeedsLoadMoreListener sets isLoadingMore.
     */
    boolean isPullRefresh = false;
    boolean isLoadingMore = false;

    public static HomeNewsFragment newInstance(Bundle bundle) {
        HomeNewsFragment fragment = new HomeNewsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_tab_news;
    }

    @Override
    protected void lazyLoad() {
        loadNews();

    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroyView, so each created view holds one
        // registration while it lives.
        EventBus.getDefault().register(this);
        initRecyclerView();
        // Must follow initRecyclerView, which creates placeholderHelper and the list that these
        // listeners attach to.
        bindListeners();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            secCmsId = args.getInt("secCmsID");
            tabId = args.getInt("tabId");
            tabName = args.getString("tabName");
        }
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    final void showNews(List<FeedsTabNewsInfo.FeedsTabNewsInfoItem> newsItems) {
        // The first call builds both adapters; later calls swap the items into the existing
        // adapter and notify the wrapper.
        if (newsAdapter == null) {
            newsAdapter = new FeedsNewsAdapter(newsItems);
            headerAdapter = new com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter(newsAdapter);
            recyclerView.setAdapter(headerAdapter);
        } else {
            newsAdapter.setItems(newsItems);
            headerAdapter.notifyDataSetChanged();
            recyclerView.a(newsItems.size());
        }
        // A first page of 20 items equals two pages at the later size of 10, so the next request
        // asks for page 3; fewer than 20 items means nothing remains to load.
        currentPage += 2;
        recyclerView.setNoMore(newsItems.size() < 20);
    }

    private void initRecyclerView() {
        container = (FrameLayout) findView(R.id.container);
        recyclerView = (LRecyclerView) findView(R.id.recycler_view);
        recyclerView.a(R.color.mainColor, R.color.mainColor, android.R.color.white);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(getActivity()));

        placeholderHelper = new EmptyStateHelper(getActivity());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The loading and error views both fill the container, stacked with the error view added
        // last.
        container.addView(placeholderHelper.getLoadingView().get_view(), layoutParams);
        container.addView(placeholderHelper.getErrorView().get_view(), layoutParams);

        recyclerView.setLScrollListener(new FeedsScrollListener(this));
    }

    final void setNews(List<FeedsTabNewsInfo.FeedsTabNewsInfoItem> newsItems) {
        newsAdapter = new FeedsNewsAdapter(newsItems);
        headerAdapter = new com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter(newsAdapter);
        recyclerView.setAdapter(headerAdapter);
        currentPage += 2;
        recyclerView.setNoMore(newsItems.size() < 20);
    }

    final void appendNews(List<FeedsTabNewsInfo.FeedsTabNewsInfoItem> newsItems) {
        // Requires newsAdapter and headerAdapter from an earlier setNews or showNews call.
        newsAdapter.addItems(newsItems);
        headerAdapter.notifyDataSetChanged();
        recyclerView.a(newsItems.size());
        // Later pages hold 10 items, so the page advances by one; for example, page 3 returning 7
        // items sets currentPage to 4 and marks the list as having no more.
        currentPage += 1;
        recyclerView.setNoMore(newsItems.size() < 10);
        Logger.debug(tag, "onLoadMore loadMoreRefresh  currentPage=" + currentPage);
    }


    final void loadNews() {
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            // Page 1 asks for 20 items and every later page asks for 10.
            pageSize = currentPage == 1 ? 20 : 10;
            PayOrderLoader.getInstance().loadFeedsNews(
                    secCmsId, currentPage, pageSize, new NewsObserver(this));
        } else {
            // When offline, the placeholder shows the network error text instead of sending a
            // request.
            placeholderHelper.showMessage(getString(R.string.net_error_tip));
        }
    }

    private void bindListeners() {
        recyclerView.setOnLoadMoreListener(new FeedsLoadMoreListener(this));
        placeholderHelper.setOnRetryClickListener(new RetryClickListener(this));
    }

    @Subscriber(tag = "feeds_refresh_tag")
    public void onEventMainThread(HomeRefreshEvent event) {
        // Every registered news tab receives this event; only the one that has a view, is
        // currently visible and has a tabId equal to the event's first tab ID reloads from page 1.
        if (recyclerView != null && visibleToUser) {
            Logger.debug(tag, "pull refresh secCmsID = " + secCmsId);
            Logger.debug(tag, "pull refresh feedsFirstTabID = " + tabId);
            if (event != null && tabId == event.getFirstTabID()) {
                Logger.debug(tag, "pull refresh event id = " + event.getFirstTabID());
                currentPage = 1;
                isPullRefresh = true;
                isLoadingMore = false;
                loadNews();
                recyclerView.scrollToPosition(0);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
    }


}
