/*
 * Shows the combined search result for one keyword as a list driven by the returned types.
 * loadData checks the network, shows the loading view and sends a single page-1 request that
 * covers all module codes. SearchTypeDataCallback then calls sortTypes and showTypes. showTypes
 * builds a SearchTypeAdapter2 from the sorted type list and a SearchTypeViewHolderFactory over the
 * whole response. There is no load-more, so the list shows exactly what that one response holds.
 */
package com.obdera.accmobile.search.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseFragment3;
import com.obdera.accmobile.search.adapter.SearchTypeAdapter2;
import com.obdera.accmobile.search.entity.SearchInfoBean;
import com.obdera.accmobile.search.entity.SearchTypeBean;
import com.obdera.accmobile.search.holder.SearchTypeViewHolderFactory;
import com.obdera.accmobile.search.loader.DataRequest;
import com.obdera.accmobile.search.url.SearchApi;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.util.NetworkUtil;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.Collections;
import java.util.List;

public class SearchResultFragment extends BaseFragment3 {

    private SearchTypeAdapter2 typeAdapter;
    private int type;
    private String keyWord;
    private DataRequest request;
    private LRecyclerView recyclerView;
    /**
     * Requests modules 1 through 9 together in one call.
     */
    private String module = "1,2,3,4,5,6,7,8,9";

    public static SearchResultFragment newInstance(int type, String keyWord) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("keyWord", keyWord);
        SearchResultFragment pointFragment = new SearchResultFragment();
        pointFragment.setArguments(bundle);
        return pointFragment;
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        type = getArguments().getInt("type");
        keyWord = getArguments().getString("keyWord");
        setContentView(R.layout.fragment_search_result);
        initView();
    }

    @Override
    public TitleBar getTitleBar() {
        // Supplies no title bar to the base fragment.
        return null;
    }

    public void initView() {
        recyclerView = (LRecyclerView) findViewById(R.id.list_view);
        RecyclerView.LayoutManager layoutManager = new DLLinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setPullRefreshEnabled(false);
    }

    public void loadData() {
        if (!NetworkUtil.isConnected(getActivity())) {
            // When offline, only the no-internet message is shown and no request is sent.
            showMessage(getHostActivity().getResources().getString(R.string.course_error_message_only_no_internet));
            return;
        }
        showLoadingView();
        requestSearchInfo();
    }

    public void requestSearchInfo() {
        request = new DataRequest(SearchApi.GET_SEARCHINFO, new SearchTypeDataCallback(this));
        request.getParams().addParam("module", module);
        request.getParams().addParam("keyWord", keyWord);
        // Always page 1, because the result is fetched only once.
        request.getParams().addParam("page", "1");
        request.getParams().addParam("range", "");
        request.getParams().addParam("sort", "2");
        request.execute();
    }


    /**
     * 展示类型列表
     */
    public void showTypes(SearchInfoBean searchInfoBean, List<SearchTypeBean> types) {
        // Each call builds a new factory and adapter and replaces the list's adapter, so calling
        // it again discards the earlier list state.
        SearchTypeViewHolderFactory searchTypeViewHolderFactory = new SearchTypeViewHolderFactory(searchInfoBean);
        typeAdapter = new SearchTypeAdapter2(types, searchTypeViewHolderFactory);
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(typeAdapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);
    }

    void showMessage(String message) {
        showErrorView();
        errorView.setMessage(message);
        errorView.setRetryVisible(false);
    }


    /**
     * 按照type由小到大排序
     */
    public void sortTypes(List<SearchTypeBean> types) {
        // Sorts the given list in place by ascending type, so 3, 1, 2 becomes 1, 2, 3;
        // Collections.sort is stable, so equal types keep their relative order.
        Collections.sort(types, new SearchTypeComparator(this));
    }
}
