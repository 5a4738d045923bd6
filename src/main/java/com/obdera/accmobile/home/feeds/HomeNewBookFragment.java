/*
 * A fragment that lists subject books in a pull-to-refresh, load-more RecyclerView, paging
 * requests by start and end index. The subject id, tab id and tab name come from arguments set by
 * newInstance and read in onCreate. requestCurrentPage turns currentPage into an index range and
 * starts an IReaderBuilder request. setBooks, replaceBooks and appendBooks refill or extend
 * allBookList and the adapter, and each advances currentPage. A HomeRefreshEvent on the default
 * EventBus whose id matches this tab resets paging while the fragment is visible. An
 * EmptyStateHelper supplies the loading and error views and a retry listener.
 */
package com.obdera.accmobile.home.feeds;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseFragment;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.ebook.entity.SubjectBooks;
import com.obdera.accmobile.home.entity.HomeRefreshEvent;
import com.obdera.accmobile.home.utils.EmptyStateHelper;
import com.obdera.accmobile.adapter3.BookListAdapter;
import com.obdera.accmobile.book.http.builder.IReaderBuilder;
import com.obdera.accmobile.bookmall.request.api.ApiType;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.log.Logger;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.util.NetworkUtil;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 图书fragment
 */
public class HomeNewBookFragment<S> extends BaseFragment {
    private final String logTag = "HomeNewBookFragment";
    private  FrameLayout contentContainer;

    /**
     * Sent as the eduSubjectID request parameter.
     */
    private String eduSubjectId;
    /**
     * Rewritten on every requestCurrentPage call: 20 for the first page, 10 for each later page.
     */
    private int pageSize;
    /**
     * One-based page counter that drives the next index range; a refresh resets it to 1.
     */
    int currentPage = 1;
    private BookListAdapter bookAdapter;
    /**
     * 是否处于显示状态
     */
    private boolean visibleToUser = false;
    /**
     * 是否在刷新中
     */
    boolean isRefreshing = false;
    private LRecyclerViewAdapter wrapperAdapter;
    /**
     * 是否已经加载过
     */
    boolean dataLoaded = false;
    /**
     * Holds every book currently listed. It is cleared on refresh and refilled by setBooks and
     * replaceBooks.
     */
    ArrayList<SubjectBooks.BookListInfoBean> allBookList;
    String tabName;
    /**
     * Compared with the event's first tab id, so only the matching tab reacts to a refresh
     * broadcast.
     */
    private int tabId;

    public HomeNewBookFragment() {
        allBookList = new ArrayList<>();
    }

    /**
     * onCreate reads eduSubjectId, tabId and tabName back from this bundle. Missing keys leave the
     * strings null and tabId 0.
     */
    public static HomeNewBookFragment newInstance(Bundle extras) {
        HomeNewBookFragment fragment = new HomeNewBookFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    LRecyclerView recyclerView;
    EmptyStateHelper statusView;

    /**
     * 获取图书
     */
    private void requestBooks(int startIndex, int endIndex) {
        Logger.debug(logTag, "get start = " + startIndex + " --- " + endIndex);
        // When offline, no request is made and the error view shows the hint text instead.
        boolean networkMonitor = NetworkUtil.isNetworkConnected(getActivity());
        if (networkMonitor) {
            // The full-screen loading view appears only while dataLoaded is false, for example
            // right after a refresh.
            if (!dataLoaded) {
                statusView.showLoading();
            }
            try {
                String categoryId = AppPreferences.getInstance().getTutorshipCourseFirstCategoryId();
                String courseEduId = AppPreferences.getInstance().getTutorshipCourseEduId();
                // The callback is bound to this fragment, and builder.start sends the request with
                // the parameters added below.
                BaseBuilder builder = new IReaderBuilder<>(ApiType.GETSUBJECTBOOKS, new NewBookDataCallback(this));
                builder.getRequest().addParam("courseEduID", courseEduId);
                builder.getRequest().addParam("categoryID", "0");
                builder.getRequest().addParam("eduSubjectID", eduSubjectId);
                builder.getRequest().addParam("startIndex", "" + startIndex);
                builder.getRequest().addParam("endIndex", "" + endIndex);
                Logger.debug(logTag, "get bookListInfoBeen before eduSubjectId = " + eduSubjectId);
                Logger.debug(logTag, "get bookListInfoBeen before courseEduID = " + courseEduId);
                Logger.debug(logTag, "get bookListInfoBeen before categoryID = " + categoryId);
                Logger.debug(logTag, "get bookListInfoBeen before pageSize = " + pageSize);
                builder.start();
            } catch (Exception e) {
                e.printStackTrace();
                statusView.showError(e.getMessage());
                Logger.error(logTag, "error get bookListInfoBeen e = " + e.getMessage());
            }
        } else {
            statusView.showError(getString(R.string.hint_ing));
        }
    }

    /**
     * 追加图书
     */
    void appendBooks(ArrayList<SubjectBooks.BookListInfoBean> result) {
        Logger.debug(logTag, "result size=" + result.size());
        // New items go into both allBookList and the adapter. The wrapper adapter is then notified
        // because it wraps bookAdapter.
        allBookList.addAll(result);
        Logger.debug(logTag, "allBookList size=" + allBookList.size());
        bookAdapter.addBooks(result);

        wrapperAdapter.notifyDataSetChanged();

        recyclerView.a(result.size());
        // One 10-item page was consumed. For example, currentPage 3 becomes 4, so the next range
        // is 31 to 40.
        currentPage++;

        // A page shorter than 10, the later page size, is treated as the end and turns load-more
        // off.
        if (result.size() < 10) {
            recyclerView.setNoMore(true);
        } else {
            recyclerView.setNoMore(false);
        }
        Logger.debug(logTag, "onLoadMore loadMoreRefresh  currentPage=" + currentPage);
    }


    /**
     * Refills the list with a first page. On the first call it builds the adapter chain and
     * attaches it; later calls swap the data into the existing adapter. A result of fewer than 20
     * items, the first page size, disables load-more. currentPage moves up by 2 because the first
     * request spans two 10-item pages: after a refresh it goes from 1 to 3, so the next range is
     * 21 to 30.
     */
    void setBooks(ArrayList<SubjectBooks.BookListInfoBean> data) {
        if (allBookList.size() != 0) {
            allBookList.clear();
        }
        allBookList.addAll(data);
        if (bookAdapter == null) {
            // The new adapter is built on data itself, not on allBookList.
            bookAdapter = new BookListAdapter(data);
            wrapperAdapter = new LRecyclerViewAdapter(bookAdapter);
            recyclerView.setAdapter(wrapperAdapter);
        } else {
            bookAdapter.setBooks(data);
            wrapperAdapter.notifyDataSetChanged();
            recyclerView.a(data.size());
        }
        recyclerView.setNoMore(data.size() < 20);
        currentPage += 2;
    }

    /**
     * Like setBooks, except that it always builds a new adapter around allBookList and reattaches
     * it, replacing any earlier adapter. It applies the same 20-item end test and the same jump of
     * 2 in currentPage.
     */
    final void replaceBooks(ArrayList<SubjectBooks.BookListInfoBean> data) {
        if (allBookList.size() != 0) {
            allBookList.clear();
        }
        allBookList.addAll(data);
        bookAdapter = new BookListAdapter(allBookList);

        wrapperAdapter = new LRecyclerViewAdapter(bookAdapter);
        recyclerView.setAdapter(wrapperAdapter);

        currentPage += 2;
        recyclerView.setNoMore(data.size() < 20);
    }

    private void initViews() {
        // RecyclerView的上拉加载和下拉刷新控件
        recyclerView = (LRecyclerView) findView(R.id.rv_feeds);
        recyclerView.a(R.color.loading_more, R.color.loading_more, android.R.color.white);
        contentContainer = (FrameLayout) findView(R.id.fl_container);
        DLLinearLayoutManager layout = new DLLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layout);
        // The helper's error and loading views are added to the container at full width and
        // height.
        statusView = new EmptyStateHelper(getActivity());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        contentContainer.addView(statusView.getErrorLayout().get_view(), params);
        contentContainer.addView(statusView.getLoadingLayout().get_view(), params);
        // The scroll listener holds a reference to this fragment.
        recyclerView.setLScrollListener(new PlaceholderScrollListener(this));
    }

    /**
     * Page 1 asks for indices 0 to 20. Any later page uses 10-item pages: page 3 gives start
     * (3-1)*10+1 = 21 and end 3*10 = 30.
     */
    final void requestCurrentPage() {
        int startIndex;
        int endIndex;
        if (currentPage == 1) {
            pageSize = 20;
            startIndex = 0;
            endIndex = startIndex + pageSize;
        } else {
            pageSize = 10;
            startIndex = (currentPage - 1) * pageSize + 1;
            endIndex = currentPage * pageSize;
        }
        requestBooks(startIndex, endIndex);
    }

    private void bindListeners() {
        // Both listeners hold this fragment, so load-more and retry act on its paging state.
        recyclerView.setOnLoadMoreListener(new NewBookLoadMoreListener(this));
        statusView.setRetryListener(new RetryClickListener2(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fr_new_book_tab;
    }

    @Override
    protected void loadData() {
        // Requests whatever page currentPage points at. On a fresh fragment that is the 20-item
        // first page.
        requestCurrentPage();

    }

    @Override
    protected void initView() {
        // Registration happens before the views are built, so the subscriber must check
        // recyclerView for null. It pairs with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        initViews();
        bindListeners();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            eduSubjectId = bundle.getString("eduSubjectId");
            tabId = bundle.getInt("tabId");
            tabName = bundle.getString("tabName");
            Logger.debug(logTag, "onCreateView eduSubjectId = " + eduSubjectId);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 下拉刷新通知
     */
    @Subscriber(tag = "feeds_refresh_tag")
    public void onEventMainThread(HomeRefreshEvent event) {
        // Reacts only while the view exists, the fragment is visible, and the event's first tab id
        // equals tabId, so sibling tabs ignore the broadcast. Setting currentPage to 1 and
        // dataLoaded to false makes the next request a 20-item first page with the loading view
        // shown.
        if (recyclerView != null && visibleToUser) {
            Logger.debug(logTag, "pull refresh feedsFirstTabID = " + tabId);
            if (event != null && tabId == event.getFirstTabID()) {
                Logger.debug(logTag, "pull refresh event id = " + event.getFirstTabID());
                currentPage = 1;
                isRefreshing = true;
                dataLoaded = false;
                if (allBookList.size() != 0) {
                    allBookList.clear();
                }
                requestCurrentPage();
                // The list scrolls to the top right away, without waiting for the response.
                recyclerView.scrollToPosition(0);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This flag gates the refresh subscriber, so hidden tabs skip reloads.
        this.visibleToUser = isVisibleToUser;
    }
}
