/*
 * Shows a column of free videos in a two-column grid, with a loading view and an error view
 * stacked in the same frame. bind looks for videos in three places, in order: the column's cached
 * data, the network (through FreeVideoCallback, when connected), then the local cache. Every path
 * that finds videos ends in showVideos, which stores them back on the column so the next bind
 * skips the request. The package-private fields are shared with the callback and listeners in this
 * package. bind must set column before requestVideos or loadLocalVideos run, because both read its
 * discipline id.
 */
package com.obdera.accmobile.home.recommend;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.cache.key.CacheKeys;
import com.obdera.accmobile.response.CacheQuery;
import com.obdera.accmobile.course.request3.FreeVideoRequest;
import com.obdera.accmobile.course.url.CourseRequestType;
import com.obdera.accmobile.coursenew.entity.FreeVideo;
import com.obdera.accmobile.adapter3.InformationService;
import com.obdera.accmobile.home.entity.ColunmBean;
import com.obdera.accmobile.home.utils.StatusViewManager;
import com.obdera.baseui.widget.DLGridLayoutManager;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.NetworkUtil;

import java.util.List;

public class FreeVideoHolder extends ColumnHolder {
    private InformationService adapter;
    private RecyclerView recyclerView;
    private TextView moreView;
    private TextView titleView;
    private FrameLayout container;
    /**
     * Hidden by FreeVideoCallback when a response arrives, and shown with a retry listener by
     * showEmpty.
     */
    StatusViewManager statusView;
    ColunmBean column;
    Context context;
    String moduleKey;
    private String emptyText;
    private RequestType request;
    List<FreeVideo> videos;


    public FreeVideoHolder(View itemView, String moduleKey) {
        super(itemView);
        context = itemView.getContext();
        this.moduleKey = moduleKey;
        recyclerView = itemView.findViewById(R.id.course_relRV);
        // Nested scrolling is turned off so the grid moves with the outer list instead of
        // scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
        moreView = itemView.findViewById(R.id.live_tab_more_recomed);
        titleView = itemView.findViewById(R.id.recomed_title);
        GridLayoutManager gridLayoutManager = new DLGridLayoutManager(itemView.getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new InformationService();
        recyclerView.setAdapter(adapter);
        moreView.setOnClickListener(new FreeVideoMoreClickListener(this));
        container = itemView.findViewById(R.id.fl_root);
        statusView = new StatusViewManager(context);
        // Both status views get the full width and a fixed height from the dp_104 dimension, and
        // overlap in the same container.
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

    private void bindClickListener(List<FreeVideo> videos) {
        adapter.setOnVideoClickListener(new FreeVideoItemClickListener2(this, videos));
    }

    @Override
    public void bind(int position, final ColunmBean bean) {
        this.column = bean;
        titleView.setText(bean.getDisItemName() + "");
        // Unchecked cast: the cache data is the list that showVideos stored earlier for this
        // column, or null on a first bind.
        videos = (List<FreeVideo>) bean.getCacheData();
        if (videos != null && videos.size() > 0) {
            showVideos();
        } else if (NetworkUtil.isConnected(context)) {
            requestVideos();
        } else {
            emptyText = context.getResources().getString(R.string.news_empty_hint);
            loadLocalVideos();
        }
    }

    /**
     * Asks for indices 0 to 2 of the free-video list, filtered by the column's discipline id;
     * course, teacher and year are sent empty.
     */
    final void requestVideos() {
        request = CourseRequestType.FREE_VIDEO_LIST;
        request.addParam("startIndex", "0");
        request.addParam("endIndex", "2");
        request.addParam("courseID", "");
        request.addParam("teacherID", "");
        request.addParam("year", "");
        request.addParam("disID", column.getDisID());
        // FreeVideoCallback receives the response, hides the loading view, then shows the videos
        // or falls back to the local cache.
        FreeVideoRequest freeVideoRequest = new FreeVideoRequest(request, new FreeVideoCallback(this));
        freeVideoRequest.execute();
    }

    private void showEmpty() {
        recyclerView.setVisibility(View.GONE);
        statusView.showError(emptyText);
        // Tapping the error view runs FreeVideoReloadListener, which sends the network request
        // again.
        statusView.setRetryListener(new FreeVideoReloadListener(this));
    }


    final void showVideos() {
        recyclerView.setVisibility(View.VISIBLE);
        statusView.hideErrorView();
        statusView.hideLoadingView();
        // Caching the list on the column lets a later bind of the same column show it without a
        // request.
        column.setCacheData(videos);
        // 设置加载的数据
        adapter.setVideos(videos);
        adapter.notifyDataSetChanged();
        //设置播放点击事件
        bindClickListener(videos);
    }

    final void loadLocalVideos() {
        // The cache key comes from the column's discipline id, the same id sent with the network
        // request.
        videos = new CacheQuery<FreeVideo>().getFreeVideos(CacheKeys.forDisId(column.getDisID()));
        if (videos == null || videos.size() == 0) {
            showEmpty();
        } else {
            showVideos();
        }
    }
}
