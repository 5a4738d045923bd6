/*
 * Shows teacher search results for one keyword as a paged list. onCreateContent reads the type and
 * keyword arguments and sets up the LRecyclerView, and loadData checks the network before
 * requesting pageIndex. TeacherDataCallback appends each page to teacherList, creates
 * teacherAdapter on the first non-empty page and calls showEmpty while nothing has loaded.
 * TeacherLoadMoreListener raises pageIndex and calls loadPage again.
 */
package com.obdera.accmobile.search.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseFragment3;
import com.obdera.accmobile.search.adapter.SearchTeacherAdapter;
import com.obdera.accmobile.search.entity.TeacherListBean;
import com.obdera.accmobile.search.loader.DataRequest;
import com.obdera.accmobile.search.url.SearchApi;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.util.NetworkUtil;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SearchTeacherFragment extends BaseFragment3 {
    private int type;
    private String keyWord;
    private DataRequest request;
    /**
     * Starts at 1 and is advanced by TeacherLoadMoreListener when the device is online.
     */
    int pageIndex = 1;
    LRecyclerView recyclerView;
    /**
     * Accumulates every page; the adapter holds this same list, so appended rows show after
     * notifyDataSetChanged.
     */
    List<TeacherListBean> teacherList = new ArrayList<>();
    SearchTeacherAdapter teacherAdapter;
    /**
     * Module code sent with every request from this fragment.
     */
    private String module = "1";

    public static SearchTeacherFragment newInstance(int type, String keyWord) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("keyWord", keyWord);
        SearchTeacherFragment pointFragment = new SearchTeacherFragment();
        pointFragment.setArguments(bundle);
        return pointFragment;
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        type = getArguments().getInt("type");
        keyWord = getArguments().getString("keyWord");
        setContentView(R.layout.layout_base_recyclerview_listview);
        // The view must exist before loading, since the callback writes to recyclerView; the base
        // fragment loads the first page (loadData) when the tab is first shown.
        initView();
    }

    public void loadPage(int pageIndex) {
        // Each page gets a new request and callback; only the page parameter differs between
        // calls, with range sent empty and sort fixed at 2.
        request = new DataRequest(SearchApi.GET_SEARCHINFO, new TeacherDataCallback(this));
        request.getParams().addParam("module", module);
        request.getParams().addParam("keyWord", keyWord);
        request.getParams().addParam("page", String.valueOf(pageIndex));
        request.getParams().addParam("range", "");
        request.getParams().addParam("sort", "2");
        request.execute();
    }

    public void initView() {

        recyclerView = (LRecyclerView) findViewById(R.id.list_view);
        RecyclerView.LayoutManager layoutManager = new DLLinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Pull-to-refresh is off, so new rows arrive only through load-more.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.mis_loading_earth_day);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setFooterViewColor(R.color.list_footer_text, R.color.list_footer_text, R.color.list_footer_background);
        recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");

        recyclerView.setOnLoadMoreListener(new TeacherLoadMoreListener(this));
    }

    public void loadData() {
        // When offline, the no-internet message replaces the list with its retry button hidden,
        // and no request is sent.
        if (!NetworkUtil.isConnected(getActivity())) {
            showErrorView();
            errorView.setMessage(getHostActivity().getResources().getString(R.string.course_error_message_only_no_internet));
            errorView.setRetryVisible(false);
            return;
        }
        showLoadingView();
        loadPage(pageIndex);
    }

    /**
     * Shows the empty-result message with retry hidden; TeacherDataCallback calls it only when
     * teacherList is empty.
     */
    final void showEmpty() {
        showErrorView();
        errorView.setMessage(getHostActivity().getResources().getString(R.string.search_empty_message));
        errorView.setRetryVisible(false);

    }
}
