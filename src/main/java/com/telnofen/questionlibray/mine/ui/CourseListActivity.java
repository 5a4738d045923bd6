/*
 * Shows a paged course list, titled as the user's own courses when the intent extra type is 1 and
 * as another person's courses otherwise. The refresh and load-more listeners set loadMode (2 for
 * refresh, 1 for load more) and call requestCourses, which checks the network and moves pageNum.
 * Response handling reads the same loadMode to choose between replacing and appending rows, and
 * between an empty-state message and only marking the footer as finished. Failures and empty
 * results go through showErrorState, which binds a retry click listener to the state view.
 */
package com.telnofen.questionlibray.mine.ui;

import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.util.NetworkUtil;
import com.telnofen.questionlibray.common.BaseModelActivity;
import com.obdera.accmobile.app.base.entity.gsonbean.TempEntity;
import com.faq.module.R;
import question.mine.adapter.PersonalCourseAdapter;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 *
 *         我的 / TA的课程列表
 *
 */
public class CourseListActivity extends BaseModelActivity {


    // 2 = 刷新, 1 = 加载更多
    int loadMode = 2;
    private LRecyclerView recyclerView;
    /**
     * Backing list handed to PersonalCourseAdapter at setup; rows are then changed through the
     * adapter's appendList, replaceList and clear.
     */
    private List courseList = new ArrayList();
    private PersonalCourseAdapter courseAdapter;
    private LRecyclerViewAdapter recyclerAdapter;
    /**
     * Page cursor: reset to 1 on refresh and advanced by 10 on each load more, so a refresh
     * followed by two load-mores gives 1, 11, 21; handleEmpty steps it back by 10.
     */
    private int pageNum = 1;
    /**
     * Read from the intent's type extra with a default of 0; only the value 1 selects the
     * own-courses title.
     */
    private int listType;


    /**
     * Returns at once when offline, because checkNetwork has already put up the error state.
     */
    final void requestCourses() {
        if (checkNetwork())
            return;
        CourseListDataCallback callback = new CourseListDataCallback(this);
        if (loadMode == 2) {
            pageNum = 1;
        } else {
            pageNum += 10;
        }
    }


    private void initListViews() {
        courseAdapter = new PersonalCourseAdapter(context, courseList);
        recyclerAdapter = new LRecyclerViewAdapter(courseAdapter);
        recyclerView = (LRecyclerView) findViewById(R.id.lrv_course);
        recyclerView.setAdapter(recyclerAdapter);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(this));
        recyclerView.setRefreshProgressStyle(2);
        recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        recyclerView.setFooterViewColor(R.color.text_color_555555, R.color.text_color_555555, R.color.text_line_color);

        recyclerView.setOnRefreshListener(new CourseListRefreshListener(this));
        recyclerView.setOnLoadMoreListener(new CourseListLoadMoreListener(this));

        // The loading view stays up until onLoadComplete or the offline branch of checkNetwork
        // hides it.
        loadingView.showView();
    }

    /**
     * Returns true when no network is available, after hiding the loader, ending the
     * pull-to-refresh and showing a retryable error; callers must stop on true.
     */
    private boolean checkNetwork() {
        if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            loadingView.hideView();
            recyclerView.refreshComplete(10);
            stateView.showMessage("网络异常");
            showErrorState(true);
            return true;
        }
        return false;
    }

    /**
     * Ends a load: hides the loader, closes the refresh animation and re-enables the footer;
     * showList or checkEmpty may then set no-more again.
     */
    final void onLoadComplete() {
        loadingView.hideView();
        recyclerView.refreshComplete(10);
        recyclerView.setNoMore(false);
    }


    @Override
    protected void initData() {
        initListViews();
        requestCourses();
    }


    @Override
    protected void setContentLayout() {
        setContentView(R.layout.mine_activity_course_list_layout);
        titleBar.getLeft_button().setOnClickListener(new CourseListBackListener(this));
        listType = getIntent().getIntExtra("type", 0);
        titleBar.getTitle_text().setText(listType == 1 ? "我的课程" : "TA的课程");
    }

    /**
     * Takes the first data item as a TempEntity; a null entity or a code other than 1 shows the
     * error state, with the server message when an entity exists.
     */
    void handleResponse(BuildResponse response) {
        TempEntity resonse = (TempEntity) response.getData().get(0);
        if (resonse == null || resonse.getCode() != 1) {
            if (resonse != null) {
                stateView.showMessage(resonse.getMsg());
            }
            showErrorState(true);
            return;
        }
        List list = new ArrayList();
        if (checkEmpty(list))
            return;
        showList(list);
    }

    private void showList(List list) {
        stateView.setLoading(false);
        // Fewer than 10 rows counts as the last page: for example 7 rows switch the footer to
        // no-more, while 10 rows leave loading on.
        if (list.size() < 10) {
            recyclerView.setNoMore(true);
        } else {
            recyclerView.setNoMore(false);
        }
        // Load more adds the page after the rows already shown; refresh replaces them.
        if (loadMode == 1) {
            courseAdapter.appendList(list);
        } else {
            courseAdapter.replaceList(list);
        }
    }

    /**
     * Returns true for a null or empty page. On refresh this clears the adapter and shows a
     * non-error empty message; on load more it only marks the footer as having no more.
     */
    private boolean checkEmpty(List list) {
        if (list != null && list.size() > 0)
            return false;
        if (loadMode == 2) {
            courseAdapter.clear();
            stateView.showMessage("暂无数据");
            showErrorState(false);
        } else {
            recyclerView.setNoMore(true);
        }
        return true;
    }

    /**
     * Returns true when the caller should stop: a failed response shows a retryable error, and
     * null or empty data shows the empty message only on refresh. pageNum is stepped back by 10
     * first, on every call.
     */
    boolean handleEmpty(BuildResponse response) {
        pageNum -= 10;
        if (!response.getSuccess()) {
            showErrorState(true);
            return true;
        }
        if (response.getData() != null && response.getData().size() > 0)
            return false;
        if (loadMode == 2) {
            stateView.showMessage("暂无数据");
            showErrorState(false);
        }
        return true;
    }

    /**
     * isError picks between the error look and the plain empty look; both keep the state view
     * shown, and clicks on it go to CourseListClickListener.
     */
    private void showErrorState(boolean isError) {
        stateView.setLoading(true);
        stateView.setError(isError);
        stateView.setRetryListener(new CourseListClickListener(this));
    }


    protected void onFirstLaunch() {

    }

    @Override
    protected void onDataReady() {

    }

    protected void onEmptyStateShown() {

    }
}
