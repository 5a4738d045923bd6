/*
 * Shows a column of information items in a horizontal list through HotLiveAdapter, with loading
 * and error views stacked in one frame. bind looks for items in three places, in order: the
 * column's cached data, the network (answered by InforListCallback, when connected), then the
 * local cache. Each path that finds items ends in showInfors, which saves them on the column and
 * rebinds the click listener. bind must set column before requestInfors or loadLocalInfors run,
 * because both read its discipline id.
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
import com.obdera.accmobile.adapter3.HotLiveAdapter;
import com.obdera.accmobile.home.entity.ColunmBean;
import com.obdera.accmobile.home.entity.InforBean;
import com.obdera.accmobile.response.CacheQuery;
import com.obdera.accmobile.home.request.task.ApiRequest;
import com.obdera.accmobile.request.HomeRequestType;
import com.obdera.accmobile.home.utils.StatusViewManager;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.NetworkUtil;

import java.util.List;

public class InforHolder extends ColumnHolder {
    private HotLiveAdapter adapter;
    private RecyclerView recyclerView;
    private FrameLayout container;
    StatusViewManager statusView;
    private String emptyText;
    private ColunmBean column;
    Context context;

    public InforHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        recyclerView = itemView.findViewById(R.id.course_relRV);
        // Nested scrolling is turned off so the list defers to the outer scrolling container.
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager dlLinearLayoutManager = new DLLinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        dlLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(dlLinearLayoutManager);
        adapter = new HotLiveAdapter();
        recyclerView.setAdapter(adapter);
        container = itemView.findViewById(R.id.fl_root);
        statusView = new StatusViewManager(context);
        // Both status views share the full width and the dp_104 height, overlapping in the same
        // container.
        int height = context.getResources().getDimensionPixelSize(R.dimen.dp_104);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        container.addView(statusView.getLoadingView().get_view(), params);
        container.addView(statusView.getErrorView().get_view(), params);
        // The loading view is shown only when connected, since offline binds go straight to the
        // local cache.
        if (NetworkUtil.isConnected(context)) {
            statusView.showLoadingView();
        }
    }

    private void bindClickListener(List<InforBean> items) {
        adapter.setListener(new InforItemClickListener2(this, items));
    }

    final void showInfors(List<InforBean> list) {
        recyclerView.setVisibility(View.VISIBLE);
        statusView.hideErrorView();
        statusView.hideLoadingView();
        // Storing the list on the column lets the next bind of this column skip the request.
        column.setCacheData(list);
        adapter.setBeans(list);
        adapter.notifyDataSetChanged();
        // The click listener is rebuilt with the same list the adapter now holds, so tap positions
        // line up with it.
        bindClickListener(list);
    }

    final void loadLocalInfors() {
        CacheQuery<InforBean> query = new CacheQuery<InforBean>();
        // The cache key comes from the column's discipline id, matching the id sent with the
        // network request.
        List<InforBean> list = query.queryList(CacheKeys.forDisId(column.getDisID()));
        if (list == null || list.size() == 0) {
            showEmpty();
        } else {
            showInfors(list);
        }
    }

    final void requestInfors() {
        // Requests pages 0 to 1 for the column's discipline. The parameters are added to the
        // request type before execute is called.
        RequestType requestType = HomeRequestType.GET_SPEC_MESSAGE;
        BaseBuilder request = new ApiRequest<>(requestType, new InforListCallback(this));
        requestType.addParam("pageNumEnd", "1");
        requestType.addParam("pageNumStart", "0");
        requestType.addParam("disID", column.getDisID());
        request.execute();
    }

    private void showEmpty() {
        recyclerView.setVisibility(View.GONE);
        statusView.showError(emptyText);
        // Tapping the error view runs InforReloadListener, which sends the network request again.
        statusView.setRetryListener(new InforReloadListener(this));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void bind(int position, ColunmBean column) {
        this.column = column;
        // Unchecked cast: the cache data is the list saved by showInfors on an earlier bind, or
        // null the first time.
        List<InforBean> list = (List<InforBean>) column.getCacheData();
        if (list != null && list.size() > 0) {
            showInfors(list);
        } else if (NetworkUtil.isConnected(context)) {
            requestInfors();
        } else {
            emptyText = context.getResources().getString(R.string.news_empty_hint);
            loadLocalInfors();
        }
    }
}
