/*
 * Shows one column's news as a horizontal image row with loading and error overlays. bind prefers
 * the column's cached items. Otherwise it asks the server for the column's special messages when
 * connected, or reads a local cache keyed by the column's disID when offline. A successful local
 * read stores the items back on the column, so the next bind takes the cached path. Whichever path
 * fills the adapter also installs a ColumnNavigateListener over the same list, so taps map to the
 * items shown.
 */
package com.obdera.accmobile.home.recommend;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.cache.key.CacheKeys;
import com.obdera.accmobile.adapter3.ImageRowAdapter;
import com.obdera.accmobile.home.entity.ColunmBean;
import com.obdera.accmobile.home.entity.InforBean;
import com.obdera.accmobile.request.HomeRequestType;
import com.obdera.accmobile.response.CacheQuery;
import com.obdera.accmobile.home.request.task.ApiRequest;
import com.obdera.accmobile.home.utils.StatusViewManager;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.util.NetworkUtil;

import java.util.List;

public class NewsBannerHolder extends ColumnHolder {
    ColunmBean column;
    Context context;
    /**
     * Null while online and the net_no text while offline; loadRecommend passes it to the error
     * view.
     */
    private String errorText;
    ImageRowAdapter newsAdapter;
    private FrameLayout container;
    StatusViewManager loadingView;
    RecyclerView recyclerView;
    /**
     * ColumnNavigateListener compares this against "netschool_choice" to decide whether to add an
     * extra click record.
     */
    String tag;

    public NewsBannerHolder(View view, String tag) {
        super(view);
        this.context = view.getContext();
        this.tag = tag;
        this.recyclerView = (RecyclerView) view.findViewById(R.id.rv_news_columns);
        this.recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new DLLinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.recyclerView.setLayoutManager(layoutManager);
        this.newsAdapter = new ImageRowAdapter();
        this.recyclerView.setAdapter(this.newsAdapter);
        this.container = (FrameLayout) view.findViewById(R.id.news_banner_container);
        this.loadingView = new StatusViewManager(this.context);
        int h = this.context.getResources().getDimensionPixelSize(R.dimen.condition_height);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
        this.container.addView(this.loadingView.getLoadingView().get_view(), params);
        this.container.addView(this.loadingView.getErrorView().get_view(), params);
    }

    final void bindNewsList(List<InforBean> items) {
        // A new listener is created on every fill, so it always indexes the current list.
        this.newsAdapter.setListener(new ColumnNavigateListener(this, items));
    }

    void loadRecommend() {
        List items = new CacheQuery<>().parse(CacheKeys.get(this.column.getDisID()));
        // A missing or empty cache shows the error view and wires its retry view to a
        // RefreshClickListener holding this holder.
        if (items == null || items.size() == 0) {
            this.loadingView.showError(this.errorText);
            this.loadingView.getErrorView().getRetryView().setOnClickListener(new RefreshClickListener(this));
            return;
        }
        this.loadingView.hideErrorView();
        this.column.setCacheData(items);
        this.newsAdapter.setItems(items);
        this.newsAdapter.notifyDataSetChanged();
        bindNewsList(items);
        // Only lists longer than five are scrolled, to the position loopStart computes from the
        // item count.
        if (items.size() > 5) {
            this.recyclerView.scrollToPosition(loopStart(items.size()));
        }
    }

    void loadSpecMessage() {
        ApiRequest infoRequest = new ApiRequest(HomeRequestType.GET_SPEC_MESSAGE, new ColumnDataCallback(this));
        // Parameters go onto the shared GET_SPEC_MESSAGE request type, so they must be set before
        // start(). The page range is 0 to 100 for this column's disID.
        HomeRequestType.GET_SPEC_MESSAGE.addParam("pageNumEnd", "100");
        HomeRequestType.GET_SPEC_MESSAGE.addParam("pageNumStart", "0");
        HomeRequestType.GET_SPEC_MESSAGE.addParam("disID", this.column.getDisID());
        infoRequest.start();
    }

    @Override
    public void bind(int pos, ColunmBean column) {
        this.column = column;
        List items = (List) column.getCacheData();
        // A null or empty cache leads to a load. The error text is chosen first, before the load
        // that may show it.
        if (items == null || items.size() <= 0) {
            if (NetworkUtil.isConnected(this.context)) {
                this.errorText = null;
                loadSpecMessage();
            } else {
                this.errorText = this.context.getResources().getString(R.string.net_no);
                loadRecommend();
            }
        } else {
            this.loadingView.hideErrorView();
            this.newsAdapter.setItems(items);
            this.newsAdapter.notifyDataSetChanged();
            bindNewsList(items);
        }
    }
}
