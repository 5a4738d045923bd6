/*
 * Shows a paged list of free videos for one feed tab. lazyLoad and loadPage turn currentPage into
 * an index range, and loadFreeVideos starts a CwareLoader that reports to FreeVideoCallback.
 * setVideos, showVideos and appendVideos put results on screen, and each of them advances
 * currentPage. Load-more, retry and a pull-refresh event on the bus start further requests. The
 * refreshing and needReload flags are package-visible for those helper classes, and needReload
 * keeps the full loading view hidden. The fragment registers on the EventBus in initView and
 * unregisters in onDestroyView.
 */
package com.obdera.accmobile.home.feeds;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseFragment;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.course.api.ApiAction;
import com.obdera.accmobile.course.request4.CwareLoader;
import com.obdera.accmobile.coursenew.entity.FreeVideo;
import com.obdera.accmobile.home.entity.HomeRefreshEvent;
import com.obdera.accmobile.home.utils.EmptyStateHelper;
import com.obdera.accmobile.adapter3.FreeVideoAdapter;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.log.Logger;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.NetworkUtil;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 免费列表
 */
public class FreeVideoFragment extends BaseFragment {

    LRecyclerView recyclerView;
    private int secCmsId;
    private int tabId;
    private FrameLayout loadingContainer;
    private FreeVideoAdapter freeVideoAdapter;
    String tabName;
    private LRecyclerViewAdapter wrapperAdapter;
    /**
     * Owns the loading and empty views stacked over the list. Both the offline case and request
     * errors report through its showMessage.
     */
    EmptyStateHelper loadingUtil;
    String TAG = "HomeNewFreeVideoFragment";
    private RequestType request;
    private CwareLoader requestTask;
    List<FreeVideo> videos;
    /**
     * Page cursor read by loadPage. It is 1 for the first 20-item request and jumps to 3 once that
     * page is shown. After that it rises by 1 for each appended batch.
     */
    int currentPage = 1;
    /**
     * Recomputed by loadPage on every call: 20 for page 1 and 10 for every later page.
     */
    private int pageSize;
    /**
     * Mirrors setUserVisibleHint, so only the tab the user currently sees reacts to a refresh
     * event.
     */
    private boolean visible = false;
    /**
     * Set when a pull-refresh event restarts loading from page 1.
     */
    boolean refreshing = false;
    /**
     * When true, loadFreeVideos skips showing the loading view. The refresh event resets it to
     * false, so a pull refresh shows the loading view again.
     */
    boolean needReload = false;

    public static FreeVideoFragment newInstance(Bundle args) {
        FreeVideoFragment fragment = new FreeVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Checks the network first: offline, the user only sees the service_error message and no
     * request starts.
     */
    private void loadFreeVideos(int startIndex, int endIndex) {
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            loadingUtil.showMessage(getString(R.string.service_error));
            return;
        }
        if (!needReload) {
            loadingUtil.showLoadingView();
        }
        Logger.debug(TAG, "into getFreeVideo" + " start = " + startIndex + "  end = " + endIndex);
        // The params go onto the ApiAction.FREE_VIDEO_LIST constant itself. teacherID and year are
        // sent empty, and the course id comes from AppPreferences.
        request = ApiAction.FREE_VIDEO_LIST;
        request.addParam("startIndex", startIndex + "");
        request.addParam("endIndex", endIndex + "");
        request.addParam("courseID", AppPreferences.getInstance().getTutorshipCourseEduId());
        request.addParam("teacherID", "");//老师id
        request.addParam("year", "");
        // The response is delivered to FreeVideoCallback, which holds this fragment.
        requestTask = new CwareLoader(request, new FreeVideoCallback(this));
        requestTask.start();
    }

    /**
     * Adds a load-more batch after the current items and moves on to the next page.
     */
    void appendVideos(List<FreeVideo> items) {
        freeVideoAdapter.addItems(items);
        wrapperAdapter.notifyDataSetChanged();
        int totalItemCount = items.size();
        recyclerView.a(totalItemCount);
        currentPage = currentPage + 1;
        // A batch shorter than the later page size of 10 marks the end of the list. For example, 7
        // items set noMore to true, while 10 items leave loading more enabled.
        if (items.size() < 10) {
            recyclerView.setNoMore(true);
        } else {
            recyclerView.setNoMore(false);
        }
        Logger.debug(TAG, "onLoadMore loadMoreRefresh  currentPage=" + currentPage);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_framelayout;
    }

    @Override
    protected void lazyLoad() {
        loadPage();
    }

    /**
     * Replaces the list on refresh. It builds the adapters on first use; otherwise it swaps the
     * items into the existing adapter and notifies the wrapper.
     */
    void showVideos(List<FreeVideo> items) {
        if (freeVideoAdapter == null) {
            freeVideoAdapter = new FreeVideoAdapter(items);
            wrapperAdapter = new LRecyclerViewAdapter(freeVideoAdapter);
            recyclerView.setAdapter(wrapperAdapter);
        } else {
            freeVideoAdapter.setVideos(items);
            wrapperAdapter.notifyDataSetChanged();
            int itemCount = items.size();
            recyclerView.a(itemCount);
        }
        // Advances by 2 because the first request covers 20 items, which is two 10-item pages. The
        // next load-more therefore asks for page 3, items 21 to 30.
        currentPage = currentPage + 2;
    }

    /**
     * Must run before any load, because it creates recyclerView and loadingUtil, which every other
     * method uses. The loading and empty views are added full size to loadingContainer.
     */
    private void initRecyclerView() {
        recyclerView = (LRecyclerView) getView(R.id.recyclerView);
        recyclerView.a(R.color.theme_color, R.color.theme_color, android.R.color.white);
        LinearLayoutManager layoutManager = new DLLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        loadingContainer = (FrameLayout) getView(R.id.loading_container);
        loadingUtil = new EmptyStateHelper(getActivity());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        loadingContainer.addView(loadingUtil.getLoadingView().get_view(),params);
        loadingContainer.addView(loadingUtil.getEmptyView().get_view(),params);
        recyclerView.setLScrollListener(new FreeVideoScrollListener(this));
    }


    /**
     * First-page path without refresh: it always builds fresh adapters, then skips to page 3 just
     * as showVideos does.
     */
    void setVideos(List<FreeVideo> items) {
        freeVideoAdapter = new FreeVideoAdapter(items);
        wrapperAdapter = new LRecyclerViewAdapter(freeVideoAdapter);
        recyclerView.setAdapter(wrapperAdapter);
        currentPage = currentPage + 2;
    }

    /**
     * Maps currentPage to a request range. Page 1 asks for 0 to 20, and later pages use 10-item
     * pages.
     */
    void loadPage() {
        int startIndex;
        int endIndex;
        if (currentPage == 1) {
            pageSize = 20;
            startIndex = 0;
            endIndex = pageSize;
        } else {
            pageSize = 10;
            // Worked example: page 3 gives startIndex 1 + 2 * 10 = 21 and endIndex 30, and page 4
            // gives 31 to 40.
            startIndex = 1 + (currentPage - 1) * pageSize;
            endIndex = currentPage * pageSize;
        }
        loadFreeVideos(startIndex, endIndex);
    }


    /**
     * Order matters here: bindListeners uses recyclerView and loadingUtil, which initRecyclerView
     * creates.
     */
    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        initRecyclerView();
        bindListeners();
    }

    private void bindListeners() {
        recyclerView.setOnLoadMoreListener(new FreeVideoLoadMoreListener(this));
        loadingUtil.setRetryListener(new FreeVideoRetryClickListener(this));
    }

    /**
     * Reads the tab arguments set through newInstance. With no bundle, tabId stays 0 and tabName
     * stays null, so only a refresh event carrying id 0 would match.
     */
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


    /**
     * Handles the shared feeds refresh broadcast, but only in the visible fragment whose tabId
     * equals the event's first tab id. It resets to page 1, marks refreshing, clears needReload so
     * the loading view shows, and scrolls to the top.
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
                loadPage();
                recyclerView.scrollToPosition(0);
            }
        }
    }

    /**
     * The stored hint is what gates onEventMainThread.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visible = isVisibleToUser;
    }
}
