/*
 * Shows a paged list of search results for one keyword and grows it as the user scrolls.
 * newInstance puts the type and keyword into the arguments, and onCreateContent reads them back,
 * sets the layout and configures the list. onCreateContent must run before loadData, because the
 * response callback uses recyclerView. loadData checks the network and requests the current page.
 * FaguiDataCallback then appends each response to faguiList and builds or refreshes the adapter,
 * and FaguiLoadMoreListener raises page to request the next one. page, faguiList, adapter and
 * recyclerView are package-private so those two classes can change them directly.
 */
package com.obdera.accmobile.search.ui;

import android.os.Bundle;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseFragment3;
import com.obdera.accmobile.search.adapter.LawAdapter;
import com.obdera.accmobile.search.entity.FaguiListBean;
import com.obdera.accmobile.search.loader.DataRequest;
import com.obdera.accmobile.search.url.SearchApi;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.util.NetworkUtil;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 法规搜索fragment
 */

public class DocSearchFragment extends BaseFragment3 {
    private int searchType;
    private String keyWord;
    /**
     * Page sent with the next request, starting at 1; loadData sends it as is and
     * FaguiLoadMoreListener increments it before each further request.
     */
    int page = 1;
    private String module = "5";
    /**
     * Holds rows from every page; the adapter is built around this same list, so appending to it
     * and notifying shows the new rows.
     */
    List<FaguiListBean> faguiList = new ArrayList<>();
    LRecyclerView recyclerView;
    LawAdapter adapter;
    private DataRequest request;

    public static DocSearchFragment newInstance(int type, String keyWord) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("keyWord", keyWord);
        DocSearchFragment fragment = new DocSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Used for both the no-network case and an empty search; the retry button is hidden, so this
     * layout offers no way to reload.
     */
    void showError(String message) {
        showErrorLayout();
        errorLayout.setErrorText(message);
        errorLayout.setRetryVisible(false);
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        searchType = getArguments().getInt("type");
        keyWord = getArguments().getString("keyWord");
        setContentView(R.layout.point_fragment);
        // Must follow setContentView, because findViewById needs the inflated layout.
        initView();
    }

    /**
     * 请求法规数据
     */
    public void requestData(int page) {
        // Each call makes a new request and callback and replaces the previous request reference.
        request = new DataRequest<>(SearchApi.GET_SEARCHINFO, new FaguiDataCallback(DocSearchFragment.this));
        request.getRequest().addParam("module", module);
        request.getRequest().addParam("keyWord", keyWord);
        request.getRequest().addParam("page", String.valueOf(page));
        request.getRequest().addParam("range", "");
        request.getRequest().addParam("sort", "2");
        request.start();
    }

    public void initView() {
        recyclerView = (LRecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(getActivity()));
        recyclerView.setPullRefreshEnabled(false);//禁用下拉刷新功能
        recyclerView.setRefreshProgressStyle(23);//设置下拉刷新样式
        recyclerView.setArrowImageView(R.drawable.iconfont_downgrey);//设置下拉箭头图标
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setFooterViewColor(R.color.theme_color, R.color.theme_color, R.color.gray_zhinengtuijian);
        recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        recyclerView.setOnLoadMoreListener(new FaguiLoadMoreListener(DocSearchFragment.this));
    }

    /**
     * 加载数据
     */
    public void loadData() {
        if (NetworkUtil.isNetworkConnected(getActivity())) {
            showLoading();
            requestData(page);
        } else {
            // No request is made and page is left unchanged.
            showError(getHostContext().getResources().getString(R.string.net_error));
        }
    }
}
