/*
 * Shows forum search results for one keyword in a list that pages through its footer. newInstance
 * packs the index and keyword into the arguments, and onCreateContent reads them back and sets up
 * the list. loadData checks the network before it sends the first page. Each loadPage call sends a
 * request whose BbsDataCallback appends results to posts, and BbsLoadMoreListener advances
 * pageNumber and calls loadPage again. pageNumber, posts, adapter and recyclerView are
 * package-private so these two helper classes can read and update them.
 */
package com.obdera.accmobile.search.ui;

import android.os.Bundle;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseFragment3;
import com.obdera.accmobile.search.adapter.BbsAdapter;
import com.obdera.accmobile.search.entity.BbsListBean;
import com.obdera.accmobile.search.url.SearchApi;
import com.obdera.accmobile.search.loader.DataRequest;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.util.NetworkUtil;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BbsSearchFragment extends BaseFragment3 {
    private int type;
    /**
     * The page to request, starting at 1; BbsLoadMoreListener increments it.
     */
    int pageNumber = 1;
    private String keyWord;
    /**
     * Sent as the module parameter on every request from this fragment.
     */
    private String moduleCode = "9";
    private DataRequest searchRequest;
    LRecyclerView recyclerView;
    /**
     * Holds rows from all pages loaded so far; the callback only appends to it.
     */
    List<BbsListBean>posts = new ArrayList<>();
    BbsAdapter adapter;

    /**
     * The keys type and keyWord must match the keys read back in onCreateContent.
     */
    public static BbsSearchFragment newInstance(int index, String keyWord){
        Bundle args = new Bundle();
        args.putInt("type",index);
        args.putString("keyWord",keyWord);
        BbsSearchFragment fragment = new BbsSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Swaps the content for the error view showing the given text, with its retry button hidden.
     */
    void showMessage(String s) {
        showErrorView();
        errorView.setMessage(s);
        errorView.setRetryVisible(false);
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        // The arguments are read before initView, and loadPage later relies on keyWord being set
        // here.
        type = getArguments().getInt("type");
        keyWord = getArguments().getString("keyWord");
        setContentLayout(R.layout.fragment_bbs_search);
        initView();
    }

    public void loadPage(int pageNumber) {
        // A fresh request and callback are built for each page. Only the page parameter changes
        // between calls; module, keyWord, range and sort stay the same.
        searchRequest = new DataRequest<>(SearchApi.GET_SEARCHINFO, new BbsDataCallback(this));
        searchRequest.getParams().addParam("module", moduleCode);
        searchRequest.getParams().addParam("keyWord", keyWord);
        searchRequest.getParams().addParam("page", String.valueOf(pageNumber));
        searchRequest.getParams().addParam("range", "");
        searchRequest.getParams().addParam("sort", "2");
        searchRequest.send();
    }
    public void initView() {
        recyclerView = (LRecyclerView) findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(getActivity()));
        // Pull-to-refresh is off, so new rows arrive only through footer load-more.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.ic_refresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setFooterViewColor(R.color.list_footer_text_color, R.color.list_footer_text_color, R.color.list_footer_background);
        recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了",
                "网络不给力啊，点击再试一次吧");
        recyclerView.setOnLoadMoreListener(new BbsLoadMoreListener(this));

    }
    /**
     * Must run after onCreateContent, because the response callback uses the recyclerView found in
     * initView. When offline, the no-network message is shown and no request is sent.
     */
    public void loadData() {
        if (!NetworkUtil.isConnected(getActivity())) {
            showMessage(getHostContext().getResources().getString(R.string.search_no_network));
            return;
        }
        showLoadingView();
        loadPage(pageNumber);
    }
}
