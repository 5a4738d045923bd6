/*
 * Shows course search results for one keyword in a list paged from its footer. newInstance stores
 * the index and keyword in the arguments, onCreateContent reads them, and initView configures the
 * list. loadData checks connectivity and sends page one. loadPage sends a request per page whose
 * CourseDataCallback appends to courses, and CourseLoadMoreListener increments pageNumber before
 * each further loadPage call. recyclerView, adapter, courses and pageNumber are package-private,
 * which lets these helper classes share them with the fragment.
 */
package com.obdera.accmobile.search.ui;

import android.os.Bundle;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseFragment3;
import com.obdera.accmobile.search.adapter.CourseAdapter;
import com.obdera.accmobile.search.entity.AppcourseListBean;
import com.obdera.accmobile.search.url.SearchApi;
import com.obdera.accmobile.search.loader.DataRequest;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.util.NetworkUtil;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CourseSearchFragment extends BaseFragment3 {
    private int type;
    private String keyWord;
    //图书 module=3 ,课程 6,新闻4、论坛9、问答7
    int pageNumber=1;
    LRecyclerView recyclerView;
    CourseAdapter adapter;
    /**
     * Courses gathered across all loaded pages; the callback appends each page here.
     */
    List<AppcourseListBean>courses = new ArrayList<>();
    /**
     * Passed as the module parameter on every request.
     */
    private String moduleCode = "6";

    private DataRequest searchRequest;

    /**
     * The keys type and keyWord must match the keys onCreateContent reads.
     */
    public static CourseSearchFragment newInstance(int index,String keyWord){
        Bundle args = new Bundle();
        args.putInt("type",index);
        args.putString("keyWord",keyWord);
        CourseSearchFragment fragment = new CourseSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Switches to the error view with the given message and no retry button.
     */
    void showMessage(String s) {
        showErrorView();
        errorView.setMessage(s);
        errorView.setRetryVisible(false);
    }
    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        // The arguments are read before initView, so keyWord is in place before any request is
        // made.
        type = getArguments().getInt("type");
        keyWord = getArguments().getString("keyWord");
        // This fragment uses fragment_course_search, which must contain R.id.recyclerView for
        // initView.
        setContentLayout(R.layout.fragment_course_search);
        initView();
    }
    public void loadPage(int pageNumber) {
        // A new request and callback are made for every page. Module, keyWord, range and sort are
        // fixed, and only page varies.
        searchRequest = new DataRequest<>(SearchApi.GET_SEARCHINFO, new CourseDataCallback(this));
        searchRequest.getParams().addParam("module", moduleCode);
        searchRequest.getParams().addParam("keyWord", keyWord);
        searchRequest.getParams().addParam("page", String.valueOf(pageNumber));
        searchRequest.getParams().addParam("range", "");
        searchRequest.getParams().addParam("sort", "2");
        searchRequest.send();
    }
    public void initView(){
        recyclerView = (LRecyclerView) findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(getActivity()));
        // Pull-to-refresh is turned off; more courses come only from the footer's load-more.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.ic_refresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setFooterViewColor(R.color.list_footer_text_color, R.color.list_footer_text_color, R.color.list_footer_background);
        recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了",
                "网络不给力啊，点击再试一次吧");
        recyclerView.setOnLoadMoreListener(new CourseLoadMoreListener(this));
    }
    /**
     * Call only after onCreateContent, because the callback uses the recyclerView found in
     * initView. When offline, the no-network message is shown instead of sending a request.
     */
    public void loadData(){
        if(!NetworkUtil.isConnected(getActivity())){
            showMessage(getHostContext().getResources().getString(R.string.search_no_network));
            return;
        }
        showLoadingView();
        loadPage(pageNumber);
    }

}
