/*
 * Shows one subject's courses in a two-column list with pull refresh and paging. initData inflates
 * the layout, registers on the event bus, wires views and listeners, and makes the first
 * loadSubjects request. SubjectResponseObserver then calls setSubjects, showSubjects or
 * appendSubjects, depending on currentPage and refreshPending. SubjectLoadMoreListener,
 * SubjectRetryClickListener and the "feeds_refresh_tag" event all call loadSubjects again, and
 * they share currentPage, refreshPending and isLoadingMore with the observer.
 */
package com.obdera.accmobile.home.feeds;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseFragment2;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.home.entity.FeedsTabCourseSubjectInfo;
import com.obdera.accmobile.home.entity.HomeRefreshEvent;
import com.obdera.accmobile.home.utils.EmptyStateHelper;
import com.obdera.accmobile.adapter3.CourseSubjectAdapter;
import com.obdera.accmobile.home.api.PayOrderLoader;
import com.obdera.baseui.widget.DLGridLayoutManager;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtil;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class HomeNewCourseSubjectFragment extends BaseFragment2 {
    LRecyclerView recyclerView;
    private CourseSubjectAdapter adapter;
    private int pageSize;
    private String eduSubjectId;
    private LRecyclerViewAdapter wrapperAdapter;
    private int tabId;

    private FrameLayout contentLayout;
    //通用状态占位切换
    EmptyStateHelper statePlaceholder;
    String tabName;

    /**
     * 1-based page number sent to the loader; the observer reads it to tell the first page from
     * later ones, and the refresh event resets it to 1.
     */
    int currentPage = 1;
    String logTag = "HomeNewCourseSubjectFragment";
    private boolean isFragmentVisible = false;

    public static HomeNewCourseSubjectFragment newInstance(Bundle bundle) {
        HomeNewCourseSubjectFragment subjectFragment = new HomeNewCourseSubjectFragment();
        subjectFragment.setArguments(bundle);
        return subjectFragment;
    }

    /**
     * Appends a later page to the existing adapter, so a first page must already have been shown.
     * It advances currentPage by one. Later pages are requested 10 at a time, so a page with fewer
     * than 10 items (say 7) turns off load more.
     */
    void appendSubjects(List<FeedsTabCourseSubjectInfo.FeedsTabCourseSubjectItem> result) {
        adapter.addItems(result);
        wrapperAdapter.notifyDataSetChanged();
        recyclerView.a(result.size());
        currentPage++;
        //不足一页时禁止load more
        if (result.size() < 10) {
            recyclerView.setNoMore(true);
        } else {
            recyclerView.setNoMore(false);
        }
        Logger.debug(logTag, "onLoadMore loadMoreRefresh  currentPage=" + currentPage);
    }

    /**
     * Handles the first page after a pull refresh: it replaces the items of an existing adapter,
     * or builds one if none exists.
     */
    final void showSubjects(List<FeedsTabCourseSubjectInfo.FeedsTabCourseSubjectItem> result) {
        if (adapter == null) {
            adapter = new CourseSubjectAdapter(1, "", result);
            wrapperAdapter = new LRecyclerViewAdapter(adapter);
            recyclerView.setAdapter(wrapperAdapter);
        } else {
            adapter.setItems(result);
            wrapperAdapter.notifyDataSetChanged();
            recyclerView.a(result.size());
        }
        // The first request asks for 20 items, twice the later size of 10, and currentPage moves
        // from 1 to 3, so the next request asks for page 3 with 10 items.
        currentPage += 2;
    }

    /**
     * Always builds a new adapter and wrapper, discarding any earlier list, and moves currentPage
     * from 1 to 3 just as showSubjects does.
     */
    final void setSubjects(List<FeedsTabCourseSubjectInfo.FeedsTabCourseSubjectItem> result) {
        adapter = new CourseSubjectAdapter(1, "", result);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        currentPage += 2;
    }

    private void initViews() {
        recyclerView = (LRecyclerView) findView(R.id.home_tab_subject_list);
        recyclerView.a(R.color.home_refresh_view,
                R.color.home_refresh_view, android.R.color.white);
        contentLayout = (FrameLayout) findView(R.id.main_content__view);
        //网格布局
        DLGridLayoutManager layoutManager = new DLGridLayoutManager(this.getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        //设置占位状态切换
        statePlaceholder = new EmptyStateHelper(getActivity());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentLayout.addView(statePlaceholder.getLoadingState().get_view(), params);
        contentLayout.addView(statePlaceholder.getErrorState().get_view(), params);
        // The scroll listener posts a "switch_scroll" event when a scroll step has no vertical
        // movement.
        recyclerView.setLScrollListener(new SubjectListScrollListener(this));
    }

    /**
     * Offline, it shows the error placeholder and sends nothing. The page size is 20 for page 1
     * and 10 otherwise. Each call creates a new observer, so that observer's errorShown flag
     * starts false.
     */
    final void loadSubjects() {
        Logger.debug(logTag, "HomeNewCourseSubjectFragment handleMessage eduSubjectId = " + eduSubjectId);
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            statePlaceholder.showError(getString(R.string.no_network_tips));
            return;
        }
        pageSize = currentPage == 1 ? 20 : 10;
        String appId = AppPreferences.getInstance().getTutorshipCourseEduId();
        PayOrderLoader.getInstance().requestSubjects(eduSubjectId, currentPage, pageSize, appId,
                0, 1, 0,
                0, new SubjectResponseObserver(HomeNewCourseSubjectFragment.this));
    }

    private void setListeners() {
        // Load more and retry both reuse loadSubjects, so they continue from whatever currentPage
        // holds.
        recyclerView.setOnLoadMoreListener(new SubjectLoadMoreListener(HomeNewCourseSubjectFragment.this));
        statePlaceholder.setRetryListener(new SubjectRetryClickListener(HomeNewCourseSubjectFragment.this));
    }

    @Override
    protected void initData(@Nullable Bundle bundle) {
        setContentLayout(R.layout.fragment_home_new_course_subject);
        //不显示标题栏
        titleBar.hideView();
        EventBus.getDefault().register(this);
        initViews();
        setListeners();
        // The first request is made here rather than on visibility, so every created subject tab
        // loads its page at once.
        loadSubjects();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            tabId = bundle.getInt("tabId");
            eduSubjectId = bundle.getString("eduSubjectId");
            tabName = bundle.getString("tabName");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //刷新tab标识
    boolean refreshPending = false;
    //加载下一页标识
    boolean isLoadingMore = false;

    @Subscriber(tag = "feeds_refresh_tag")
    public void onEventMainThread(HomeRefreshEvent event) {
        if (recyclerView == null || !isFragmentVisible || event == null || tabId != event.getFirstTabID()) {
            return;
        }
        Logger.debug(logTag, "pull refresh event id = " + event.getFirstTabID());
        currentPage = 1;
        refreshPending = true;
        isLoadingMore = false;
        loadSubjects();
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This is the only place isFragmentVisible is written.
        super.setUserVisibleHint(isVisibleToUser);
        isFragmentVisible = isVisibleToUser;
    }
}
