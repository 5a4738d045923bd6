/*
 * Shows a paged list of live sessions for one feed tab. requestLiveInfo asks PayOrderLoader for
 * currentPage, with 20 items on the first page and 10 afterwards. LiveInfoObserver routes the
 * answer to setItems, showItems or appendItems, each of which advances currentPage. Load-more,
 * retry and the feeds refresh event all go back through requestLiveInfo. The refreshing and
 * needReload flags, shared with the observer and listeners, choose between replacing the list and
 * showing the full loading view. Arguments are read and the bus is registered in initView, and the
 * bus registration ends in onDestroy.
 */
package com.obdera.accmobile.home.feeds;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseFragment;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.home.entity.FeedsTabLiveInfo;
import com.obdera.accmobile.home.entity.HomeRefreshEvent;
import com.obdera.accmobile.home.utils.EmptyStateHelper;
import com.obdera.accmobile.adapter3.LiveAdapter;
import com.obdera.accmobile.home.api.PayOrderLoader;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtil;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

//直播间
public class LiveFragment extends BaseFragment {


    LRecyclerView recyclerView;

    private int tabId;

    private FrameLayout loadingContainer;
    private LRecyclerViewAdapter wrapperAdapter;
    private LiveAdapter liveAdapter;
    String tabName;
    /**
     * Page number sent to the server. It is 1 on first load and on refresh, becomes 3 after the
     * first result, then adds 1 per appended batch.
     */
    int currentPage = 1;
    EmptyStateHelper loadingUtil;
    String TAG = "HomeNewLiveFragment";
    private int pageSize;
    /**
     * Mirrors setUserVisibleHint, so only the visible tab reacts to refresh events.
     */
    private boolean visible = false;
    /**
     * Set by the refresh event. LiveInfoObserver clears it and calls showItems instead of
     * setItems.
     */
    boolean refreshing = false;
    /**
     * LiveLoadMoreListener sets this to true, so LiveInfoObserver keeps the full loading view
     * hidden during load-more. The refresh event clears it.
     */
    boolean needReload = false;

    public static LiveFragment newInstance(Bundle args) {
        LiveFragment fragment = new LiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A load-more batch shorter than 10 items ends paging. For example, 4 items set noMore to
     * true, while a full 10 leaves it false.
     */
    void appendItems(List<FeedsTabLiveInfo.FeedsTabLiveInfoItem> items) {
        liveAdapter.addItems(items);
        wrapperAdapter.notifyDataSetChanged();
        int totalItemCount = items.size();
        recyclerView.a(totalItemCount);
        currentPage = currentPage + 1;
        if (items.size() < 10) {
            recyclerView.setNoMore(true);
        } else {
            recyclerView.setNoMore(false);
        }
        Logger.debug(TAG, "onLoadMore loadMoreRefresh  currentPage=" + currentPage);
    }

    /**
     * Refresh result: it reuses the existing adapter when there is one. currentPage still jumps by
     * 2, because the first 20-item request covers pages 1 and 2 at size 10.
     */
    void showItems(List<FeedsTabLiveInfo.FeedsTabLiveInfoItem> items) {
        if (liveAdapter == null) {
            liveAdapter = new LiveAdapter(1, "", items);
            wrapperAdapter = new LRecyclerViewAdapter(liveAdapter);
            recyclerView.setAdapter(wrapperAdapter);
        } else {
            liveAdapter.setItems(items);
            wrapperAdapter.notifyDataSetChanged();
            int itemCount = items.size();
            recyclerView.a(itemCount);
        }
        currentPage = currentPage + 2;
    }

    /**
     * Creates recyclerView and loadingUtil, which the listeners, observer and request method all
     * depend on. The loading and empty views are stacked full size in the container.
     */
    private void initRecyclerView() {
        recyclerView = (LRecyclerView) getView(R.id.live_recycler_view);
        recyclerView.a(R.color.theme_color, R.color.theme_color, android.R.color.white);
        loadingContainer = (FrameLayout) getView(R.id.live_loading_container);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(getContext()));
        loadingUtil = new EmptyStateHelper(getActivity());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        loadingContainer.addView(loadingUtil.getLoadingView().get_view(),params);
        loadingContainer.addView(loadingUtil.getEmptyView().get_view(),params);
        recyclerView.setLScrollListener(new LiveScrollListener(this));
    }

    /**
     * First-load path: it always builds new adapters, then skips to page 3 as showItems does.
     */
    void setItems(List<FeedsTabLiveInfo.FeedsTabLiveInfoItem> items) {
        liveAdapter = new LiveAdapter(1, "", items);
        wrapperAdapter = new LRecyclerViewAdapter(liveAdapter);
        recyclerView.setAdapter(wrapperAdapter);
        currentPage = currentPage + 2;
    }

    /**
     * With no arguments, tabId stays 0 and tabName stays null. tabName is used in the observer's
     * no-content message.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            tabId = args.getInt("tabId");
            tabName = args.getString("tabName");
        }
    }

    /**
     * Returns after showing service_error when offline, so no request or loading view starts.
     */
    void requestLiveInfo() {
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            loadingUtil.showMessage(getString(R.string.service_error));
            return;
        }
        // Recomputed on every call. For example, the request after the first result sends page 3
        // with size 10.
        pageSize = currentPage == 1 ? 20 : 10;
        String tutorshipCourseEduId = AppPreferences.getInstance().getTutorshipCourseEduId();
        PayOrderLoader.getInstance().getFeedsTabLive(currentPage, pageSize, tutorshipCourseEduId, new LiveInfoObserver(this));
    }

    private void bindListeners() {
        recyclerView.setOnLoadMoreListener(new LiveLoadMoreListener(this));
        loadingUtil.setRetryListener(new LiveRetryClickListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live;
    }

    @Override
    protected void lazyLoad() {
        requestLiveInfo();
    }

    /**
     * readArguments runs first so tabId is set before refresh events are compared, and
     * initRecyclerView must precede bindListeners.
     */
    @Override
    protected void initView() {
        readArguments();
        EventBus.getDefault().register(this);
        initRecyclerView();
        bindListeners();
    }

    /**
     * Pairs with the register in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only the visible fragment whose tabId matches the event's first tab id reloads. It resets to
     * page 1, marks refreshing, clears needReload so the loading view shows, and scrolls to the
     * top.
     */
    @Subscriber(tag = "feeds_refresh_tag")
    public void onEventMainThread(HomeRefreshEvent event) {
        if (recyclerView != null && visible) {
            Logger.debug(TAG, "pull refresh" + " feedsFirstTabID = " + tabId);
            if (event != null && tabId == event.getFirstTabID()) {
                Logger.debug(TAG, "pull refresh" + " event id = " + event.getFirstTabID());
                currentPage = 1;
                refreshing = true;
                needReload = false;
                requestLiveInfo();
                recyclerView.scrollToPosition(0);
            }
        }
    }

    /**
     * The stored hint gates onEventMainThread.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visible = isVisibleToUser;
    }

}
