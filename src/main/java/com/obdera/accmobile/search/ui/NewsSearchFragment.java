/*
 * Shows news search results for one keyword in a list paged from its footer. newInstance saves the
 * index and keyword as arguments, and onCreateContent restores them and configures the list
 * through initView. loadData checks the network and requests the first page. Each loadPage call
 * sends a request whose NewsDataCallback appends to news. NewsLoadMoreListener increments
 * pageNumber and calls loadPage for every further page. pageNumber, recyclerView, adapter and news
 * are package-private so these helper classes can share them with the fragment.
 */
package com.obdera.accmobile.search.ui;

import android.os.Bundle;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseFragment3;
import com.obdera.accmobile.search.adapter.NewsAdapter;
import com.obdera.accmobile.search.entity.NewsListBean;
import com.obdera.accmobile.search.url.SearchApi;
import com.obdera.accmobile.search.loader.DataRequest;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.util.NetworkUtil;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class NewsSearchFragment extends BaseFragment3 {
    private int type;
    private String keyWord;

    // 图书 module=3 ,课程 6,新闻4、论坛9、问答7
    int pageNumber = 1;
    LRecyclerView recyclerView;
    NewsAdapter adapter;
    /**
     * Accumulates news items from every loaded page; the callback only adds to it.
     */
    List<NewsListBean> news = new ArrayList<>();
    /**
     * Used as the module parameter on each request.
     */
    private String moduleCode = "4";

    private DataRequest searchRequest;

    /**
     * The keys type and keyWord must match the keys read in onCreateContent.
     */
    public static com.obdera.accmobile.search.ui.NewsSearchFragment newInstance(int index, String keyWord) {
        Bundle args = new Bundle();
        args.putInt("type", index);
        args.putString("keyWord", keyWord);
        com.obdera.accmobile.search.ui.NewsSearchFragment fragment = new com.obdera.accmobile.search.ui.NewsSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows the error view with the given message and hides its retry button.
     */
    void showMessage(String s) {
        showErrorView();
        errorView.setMessage(s);
        errorView.setRetryVisible(false);
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        // The arguments are read before initView; loadPage needs keyWord from here.
        type = getArguments().getInt("type");
        keyWord = getArguments().getString("keyWord");
        // The fragment_bbs_search layout supplies the R.id.recyclerView that initView looks up.
        setContentLayout(R.layout.fragment_bbs_search);
        initView();
    }

    public void loadPage(int pageNumber) {
        // Each page builds a new request and callback. Apart from page, the parameters are the
        // same for every call.
        searchRequest = new DataRequest<>(SearchApi.GET_SEARCHINFO, new NewsDataCallback(this));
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
        // Pull-to-refresh is disabled, so the list grows only through footer load-more.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.ic_refresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setFooterViewColor(R.color.list_footer_text_color, R.color.list_footer_text_color, R.color.list_footer_background);
        recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了",
                "网络不给力啊，点击再试一次吧");
        recyclerView.setOnLoadMoreListener(new NewsLoadMoreListener(this));

    }

    /**
     * Must run after onCreateContent, because the callback relies on the recyclerView set in
     * initView. When offline, the no-network message is shown and nothing is sent.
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
