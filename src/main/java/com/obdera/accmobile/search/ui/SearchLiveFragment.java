/*
 * Shows live-class search results for one keyword in a paged LRecyclerView. newInstance stores the
 * type and keyword as arguments, and onCreateContent reads them back and sets up the list.
 * loadData checks the network before requesting pageIndex. Each response goes to LiveDataCallback,
 * and reaching the end of the list goes through LiveLoadMoreListener; pageIndex, liveList, adapter
 * and recyclerView are package-visible, within reach of those classes.
 */
package com.obdera.accmobile.search.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseFragment3;
import com.obdera.accmobile.search.adapter.LiveAdapter;
import com.obdera.accmobile.search.entity.LiveListBean;
import com.obdera.accmobile.search.loader.DataRequest;
import com.obdera.accmobile.search.url.SearchApi;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.util.NetworkUtil;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SearchLiveFragment extends BaseFragment3 {
    private int type;
    private String keyWord;
    LRecyclerView recyclerView;
    /**
     * Module code sent with every request from this fragment.
     */
    private String module = "2";
    private DataRequest request;
    int pageIndex = 1;
    List<LiveListBean> liveList = new ArrayList<>();
    LiveAdapter adapter;

    public static SearchLiveFragment newInstance(int type, String keyWord) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("keyWord", keyWord);
        SearchLiveFragment pointFragment = new SearchLiveFragment();
        pointFragment.setArguments(bundle);
        return pointFragment;
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        type = getArguments().getInt("type");
        keyWord = getArguments().getString("keyWord");
        setContentView(R.layout.layout_base_recyclerview_listview);
        initView();
    }

    /**
     * Builds a fresh request and callback for each page; range is sent empty, sort is fixed at 2,
     * and only the page number changes between calls.
     */
    public void loadPage(int pageIndex) {
        request = new DataRequest(SearchApi.GET_SEARCHINFO, new LiveDataCallback(this));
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
        // Pull-to-refresh is off, so the list grows only through load-more.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.mis_loading_earth_day);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setFooterViewColor(R.color.list_footer_text, R.color.list_footer_text, R.color.list_footer_background);
        // Footer hints for the loading, end-of-list and network-failure states, in that order.
        recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");

        recyclerView.setOnLoadMoreListener(new LiveLoadMoreListener(this));
    }

    void showMessage(String message) {
        showErrorView();
        errorView.setMessage(message);
        errorView.setRetryVisible(false);
    }

    public void loadData() {
        // When offline, the error view shows the no-internet message with its retry button hidden,
        // and no request is made.
        if (!NetworkUtil.isConnected(getActivity())) {
            showMessage(getHostActivity().getResources().getString(R.string.course_error_message_only_no_internet));
            return;
        }
        showLoadingView();
        loadPage(pageIndex);
    }
}
