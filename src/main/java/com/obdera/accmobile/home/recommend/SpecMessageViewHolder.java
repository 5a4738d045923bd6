/*
 * Shows the special-attention column as a horizontal strip of banners. bind uses the column's
 * in-memory cache when it has items; otherwise it requests the list from the server when online,
 * or goes straight to the on-disk cache when offline. SpecMessageCallback delivers the server
 * result. loadData is the shared fallback: it reads the cache keyed by the column's disID and, if
 * that is empty too, shows the error view with a retry listener that requests again. bind must set
 * the column field before loadData or requestSpecMessage runs.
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
import com.obdera.accmobile.home.entity.InforBean;
import com.obdera.accmobile.home.entity.ColunmBean;
import com.obdera.accmobile.home.utils.StatusViewManager;
import com.obdera.accmobile.adapter3.BannerAdapter;
import com.obdera.accmobile.request.HomeRequestType;
import com.obdera.accmobile.response.CacheQuery;
import com.obdera.accmobile.home.request.task.ApiRequest;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.NetworkUtil;

import java.util.List;

/**
 * 推荐行视图的"特别关注"项
 */

public class SpecMessageViewHolder extends ColumnHolder {

    private RecyclerView recyclerView;
    /**
     * Error text shown by loadData. It is set only on the offline path of bind, so otherwise it
     * keeps its last value, or null if never set.
     */
    private String title;
    private String tag;
    private Context context;
    ColunmBean column;
    BannerAdapter adapter;
    private FrameLayout container;
    StatusViewManager helper;

    public SpecMessageViewHolder(View itemView, String tag) {
        super(itemView);
        this.context = itemView.getContext();
        this.tag = tag;
        recyclerView = itemView.findViewById(R.id.rv_column);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new DLLinearLayoutManager(itemView.getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter receives the tag passed into the constructor.
        adapter = new BannerAdapter(tag);
        recyclerView.setAdapter(adapter);
        container = itemView.findViewById(R.id.container);
        helper = new StatusViewManager(context);
        // The loading and error views are added to the container once here, each full width and
        // size_60 tall, so later binds only show or hide them.
        int height = context.getResources().getDimensionPixelSize(R.dimen.size_60);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        container.addView(helper.getLoadingView().get_view(), layoutParams);
        container.addView(helper.getErrorView().get_view(), layoutParams);
    }

    @Override
    public void bind(int position, ColunmBean column) {
        this.column = column;
        // The column's display item name is handed to the adapter as its ad position before any
        // data is set.
        adapter.setAdPosition(column.getDisItemName());
        // Unchecked cast: the column's cache is expected to hold InforBean items for this row
        // type.
        List<InforBean> informations = (List<InforBean>) column.getCacheData();
        if (informations != null && informations.size() > 0) {
            helper.hideErrorView();
            adapter.setBanners(informations);
            adapter.notifyDataSetChanged();
        } else {
            if (NetworkUtil.isNetworkAvailable(context)) {
                requestSpecMessage();
            } else {
                title = context.getResources().getString(R.string.loading_net_error);
                loadData();
            }
        }
    }

    final void loadData() {
        CacheQuery<InforBean> cacheQuery = new CacheQuery<>();
        // The cache key is built from the column's disID, the same id sent with the network
        // request.
        List<InforBean> informations = cacheQuery.queryCached(CacheKeys.buildKey(column.getDisID()));
        if (informations != null && informations.size() != 0) {
            helper.hideErrorView();
            column.setCacheData(informations);
            adapter.setBanners(informations);
            adapter.notifyDataSetChanged();
        } else {
            // A new retry listener is attached each time the error is shown; a tap goes through
            // SpecRetryListener back to requestSpecMessage.
            helper.showError(title);
            helper.getErrorView().getRetryView().setOnClickListener(new SpecRetryListener(this));
        }
    }

    final void requestSpecMessage() {
        RequestType requestType = HomeRequestType.GET_SPEC_MESSAGE;
        BaseBuilder builder = new ApiRequest<>(requestType, new SpecMessageCallback(this));
        // The range values 0 and 10 and the column's disID are attached before start sends the
        // request; the reply arrives in SpecMessageCallback.
        requestType.addParam("pageNumEnd", "10");
        requestType.addParam("pageNumStart", "0");
        requestType.addParam("disID", column.getDisID());
        builder.start();
    }
}
