/*
 * Shows one home-page column as a horizontal list of information entries, with a loading view and
 * an error view stacked in the same container. bind picks the data source: items already stored on
 * the column are shown at once, otherwise a network request starts when online, or the local cache
 * is read when offline. loadCachedItems installs a retry button that leads back into requestItems.
 * Each path that fills the adapter also calls bindItems, so click positions index the same list
 * the adapter shows. column must be set by bind before loadCachedItems or requestItems runs, since
 * both read its id.
 */
package com.obdera.accmobile.home.recommend;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.cache.key.CacheKeys;
import com.obdera.accmobile.adapter3.InforAdapter;
import com.obdera.accmobile.request.HomeRequestType;
import com.obdera.accmobile.response.CacheQuery;
import com.obdera.accmobile.home.request.task.ApiRequest;
import com.obdera.accmobile.home.entity.ColunmBean;
import com.obdera.accmobile.home.entity.InforBean;
import com.obdera.accmobile.home.utils.StatusViewManager;
import com.obdera.accmobile.home.widget.LineItemDecoration;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.NetworkUtil;

import java.util.List;

public class ColumnInforViewHolder extends ColumnHolder {
    /**
     * Set by bind. Its cache data is reused on later binds, so a recycled holder skips the
     * request.
     */
    ColunmBean column;
    Context context;
    /**
     * Passed to showError when the cache is empty: null when online, the no-network text when
     * offline.
     */
    private String emptyHint;
    private FrameLayout contentContainer;
    InforAdapter adapter;
    StatusViewManager loadingView;
    RecyclerView recyclerView;

    public ColumnInforViewHolder(View v) {
        super(v);
        this.context = v.getContext();
        this.recyclerView = v.findViewById(R.id.zixun_recycler);
        this.recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new DLLinearLayoutManager(v.getContext(), LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.addItemDecoration(new LineItemDecoration(this.context, 1, 1, ContextCompat.getColor(this.context, R.color.line_color)));
        // One adapter per holder, reused for every bound column; only its items and its click
        // listener change.
        adapter= new InforAdapter();
        this.recyclerView.setAdapter(this.adapter);
        this.contentContainer=v.findViewById(R.id.column_content_container);
        this.loadingView=new StatusViewManager(this.context);
        int height=this.context.getResources().getDimensionPixelSize(R.dimen.refall_layer_height);
        ViewGroup.LayoutParams layoutParams=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        // Both status views share the container, each getting full width and the fixed layer
        // height.
        this.contentContainer.addView(this.loadingView.getLoadingView().get_view(),layoutParams);
        this.contentContainer.addView(this.loadingView.getErrorView().get_view(),layoutParams);
    }

    final void bindItems(List<InforBean> items) {
        // Replaces the previous listener so that clicks resolve positions against this list. Pass
        // the same list that was given to setItems.
        this.adapter.setOnItemClickListener(new InforItemClickListener(this,items));
    }

    final void loadCachedItems() {
        List entities = new CacheQuery().readInforList(CacheKeys.columnKey(column.getDisID()));
        if (entities != null&&entities.size()!=0) {
            this.loadingView.hideErrorView();
            // Storing the list on the column lets the next bind show it without touching the cache
            // or the network.
            column.setCacheData(entities);
            this.adapter.setItems(entities);
            this.adapter.notifyDataSetChanged();
            this.bindItems(entities);
            if (entities.size() > 5) {
                // Scroll to a large position that is a multiple of the item count
                this.recyclerView.scrollToPosition(loopStart(entities.size()));
            }
        } else {
            // emptyHint is set in bind: the no-network hint offline, and null (the default prompt)
            // online.
            this.loadingView.showError(this.emptyHint);
            // Retrying always goes to the network, even when the hint said the device was offline.
            this.loadingView.setRetryListener(new ReloadClickListener(this));
        }

    }

    final void requestItems() {
        RequestType requestType = HomeRequestType.GET_SPEC_MESSAGE;
        BaseBuilder request = new ApiRequest<>(requestType, new InforLoadCallback(this));
        // Params are put on the request type before start; they ask for the window from 0 to 10
        // for this column's id.
        requestType.addParam("pageNumEnd", "10");
        requestType.addParam("pageNumStart", "0");
        requestType.addParam("disID", column.getDisID());
        request.start();
    }

    @Override
    public void bind(int position,ColunmBean c){
        this.column=c;
        List items=(List) c.getCacheData();
        if(items!=null&&items.size()>0){
            this.loadingView.hideErrorView();
            adapter.setItems(items);
            this.adapter.notifyDataSetChanged();
            this.bindItems(items);

        }else if(NetworkUtil.isNetworkAvailable(context)){
            emptyHint=null;
            requestItems();
        }else{
            emptyHint=this.context.getResources().getString(R.string.no_network_hint);
            loadCachedItems();
        }
    }
}
