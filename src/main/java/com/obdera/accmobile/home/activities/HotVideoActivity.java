/*
 * Lists the videos of one column, taken from the "columnBean" intent extra, in a two-column grid
 * with pull-to-refresh and load-more. requestVideoList sends the column's disID with a page range
 * through one ApiRequest, whose HotVideoDataCallback gets the activity. setupAdapter shows
 * inforList in a LiveAdapter2 wrapped for the LRecyclerView. Refresh, load-more and retry are
 * handled by separate listener classes that can reach the package-visible paging fields.
 */
package com.obdera.accmobile.home.activities;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.home.entity.ColunmBean;
import com.obdera.accmobile.home.entity.InforBean;
import com.obdera.accmobile.adapter3.LiveAdapter2;
import com.obdera.accmobile.request.HomeRequestType;
import com.obdera.accmobile.home.request.task.ApiRequest;
import com.obdera.baseui.widget.DLGridLayoutManager;
import com.obdera.framework.util.NetworkUtil;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class HotVideoActivity extends BaseModelActivity {


    private ColunmBean column;
    /**
     * The first range sent is items 1 to 10, one page of defaultPageSize items.
     */
    int pageNumStart = 1;
    int pageNumEnd = 10;
    boolean isLoading;
    private LRecyclerViewAdapter wrapAdapter = null;
    LRecyclerView recyclerView;
    private LiveAdapter2 adapter;
    private ApiRequest request;
    int defaultPageSize = 10;
    List<InforBean> inforList = new ArrayList<>();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_hot_video);
    }

    @Override
    protected void findViews() {
        column = (ColunmBean) getIntent().getSerializableExtra("columnBean");
        if (column != null) {
            titleBar.getTitle_text().setText(column.getDisItemName());
        }
    }

    @Override
    protected void updateUI() {
        // The recycler view is created in setListeners, so its listeners are attached here, after
        // it exists.
        recyclerView.setOnRefreshListener(new HotVideoRefreshListener(this));
        recyclerView.setOnLoadMoreListener(new HotVideoLoadMoreListener(this));
        titleBar.getLeft_button().setOnClickListener(new HotVideoFinishListener(this));
        errorView.setRetryListener(new HotVideoRefreshListener2(this));
    }

    @Override
    protected void setListeners() {
        recyclerView = (LRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new DLGridLayoutManager(this, 2));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.ic_refresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);
        // Footer texts for loading, for everything loaded, and for a network error that can be
        // tapped to retry.
        recyclerView.setFooterViewHint("拼命加载中"
                , "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        recyclerView.setFooterViewColor(R.color.list_footer_text_color,
                R.color.list_footer_text_color, R.color.list_footer_background);
    }

    @Override
    protected void initExtras() {
        showLoadingView();
        requestVideoList();
    }

    final void requestVideoList() {
        HomeRequestType requestType = HomeRequestType.GET_SPEC_MESSAGE;
        if (NetworkUtil.isNetworkAvailable(this)) {
            // The request is built once, and each call sets the range and disID again on it.
            // Whatever pageNumStart and pageNumEnd hold at that moment is what gets sent.
            if (request == null) {
                request = new ApiRequest<>(requestType, new HotVideoDataCallback(this));
            }
            request.getRequest().addParam("pageNumEnd", "" + pageNumEnd);
            request.getRequest().addParam("pageNumStart", "" + pageNumStart);
            request.getRequest().addParam("disID", column.getDisID());
            request.start();
        } else {
            errorView.setErrorText(getResources().getString(R.string.network_unavailable_check));
            showErrorView();
        }

    }

    final void setupAdapter() {
        // The first call wraps the adapter for LRecyclerView and attaches it; later calls only
        // hand over the list again and redraw.
        if (adapter == null) {
            adapter = new LiveAdapter2();
            adapter.setListener(new HotVideoItemClickListener(this));
            adapter.setBeans(inforList);
            wrapAdapter = new LRecyclerViewAdapter(adapter);
            recyclerView.setAdapter(wrapAdapter);
        } else {
            adapter.setBeans(inforList);
            adapter.notifyDataSetChanged();
        }
    }

}
