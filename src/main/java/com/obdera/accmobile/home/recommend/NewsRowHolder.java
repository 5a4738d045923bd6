/*
 * Shows one home-page column as a horizontal list of news items, with loading and error views
 * added to the same container. bind reuses the column's cache data when it has items. Otherwise it
 * requests messages for the column's disID when online, or reads the local cache when offline. The
 * bind and local-cache paths both give the adapter a new NewsClickListener over the list being
 * shown, so taps map to the displayed items.
 */
package com.obdera.accmobile.home.recommend;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.home.entity.ColunmBean;
import com.obdera.accmobile.home.entity.InforBean;
import com.obdera.accmobile.home.utils.StatusViewManager;
import com.obdera.accmobile.adapter3.NewsAdapter;
import com.obdera.accmobile.response.CacheQuery;
import com.obdera.accmobile.home.request.task.ApiRequest;
import com.obdera.accmobile.request.HomeRequestType;
import com.obdera.accmobile.cache.key.CacheKeys;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.NetworkUtil;

import java.util.List;

public class NewsRowHolder extends ColumnHolder {
    private FrameLayout container;
    private String emptyMessage;
    Context context;
    RecyclerView recyclerView;
    NewsAdapter adapter;
    ColunmBean column;
    String pageType;
    StatusViewManager statusView;


    public NewsRowHolder(View itemView, String pageType) {
        super(itemView);
        context = itemView.getContext();
        this.pageType = pageType;
        recyclerView = itemView.findViewById(R.id.news_rv);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new DLLinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new NewsAdapter();
        recyclerView.setAdapter(adapter);
        // statusView
        container = (FrameLayout) itemView.findViewById(R.id.layout_container);
        statusView = new StatusViewManager(context);
        // Both status views are full width and a fixed dp_200 tall. They are added after whatever
        // the container already holds, so the FrameLayout draws them above earlier children.
        int height = context.getResources().getDimensionPixelSize(
                R.dimen.dp_200);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                height);

        container.addView(statusView.getLoadingView().get_view(), params);
        container.addView(statusView.getErrorView().get_view(), params);
    }

    @Override
    public void bind(int position, ColunmBean columnBean) {
        this.column = columnBean;
        List data = (List) column.getCacheData();
        // An empty cached list counts as no data and leads to a load.
        if (data != null && data.size() > 0) {
            statusView.hideErrorView();
            adapter.setItems(data);
            adapter.notifyDataSetChanged();
            showNews(data);
        } else if (NetworkUtil.isNetworkAvailable(context)) {
            loadSpecMessage();
        } else {
            // loadLocalNews shows emptyMessage when the cache has nothing, so it is set just
            // before the call.
            emptyMessage = context.getResources().getString(R.string.empty_content);
            loadLocalNews();
        }
    }


    final void showNews(List<InforBean> infos) {
        adapter.setOnItemClickListener(new NewsClickListener(this, infos));
    }

    /**
     * Looks up cached news under the key built from the column's disID. A miss shows the error
     * view and wires its retry view to NewsRetryListener. A hit is stored on the column, so the
     * next bind skips loading.
     */
    final void loadLocalNews() {
        CacheQuery query = new CacheQuery();
        List cached = query.queryByKey(CacheKeys.buildKey(column.getDisID()));
        if (cached == null || cached.size() == 0) {
            statusView.showError(emptyMessage);
            statusView.getErrorView().getRetryView().setOnClickListener(new NewsRetryListener(this));
        } else {
            statusView.hideErrorView();
            column.setCacheData(cached);
            adapter.setItems(cached);
            adapter.notifyDataSetChanged();
            showNews(cached);
            // Lists longer than 5 start scrolling from a position near Integer.MAX_VALUE / 2 that
            // is a multiple of the list size.
            if (cached.size() > 5) {
                recyclerView.scrollToPosition(loopStart(cached.size()));
            }
        }
    }

    /**
     * The builder receives the request type before the parameters are added to it. pageNumStart 0,
     * pageNumEnd 10 and the column's disID are all set before start, and the reply goes to
     * NewsFetchCallback.
     */
    final void loadSpecMessage() {
        RequestType requestType = HomeRequestType.GET_SPEC_MESSAGE;
        BaseBuilder builder = new ApiRequest<>(requestType, new NewsFetchCallback(this));
        requestType.addParam("pageNumEnd", "10");
        requestType.addParam("pageNumStart", "0");
        requestType.addParam("disID", column.getDisID());
        builder.start();
    }
}
