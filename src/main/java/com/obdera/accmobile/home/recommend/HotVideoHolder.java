/*
 * Home row that shows a two-column grid of hot videos for one column. bind stores the column, then
 * shows the list cached on it; failing that, it fetches from the network, or, when offline, reads
 * the disk cache keyed by the column's display ID. Results reach showNews, which writes the list
 * back to the column, refreshes the adapter and installs a new item click listener. An empty cache
 * hides the grid and shows an error view whose retry refetches. bind must run before any load or
 * show method, since each one reads column.
 */
package com.obdera.accmobile.home.recommend;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.cache.key.CacheKeys;
import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.home.activities.HotVideoActivity;
import com.obdera.accmobile.home.entity.ColunmBean;
import com.obdera.accmobile.home.entity.InforBean;
import com.obdera.accmobile.home.utils.StatusViewManager;
import com.obdera.accmobile.adapter3.LiveAdapter2;
import com.obdera.accmobile.response.CacheQuery;
import com.obdera.accmobile.home.request.task.ApiRequest;
import com.obdera.accmobile.request.HomeRequestType;
import com.obdera.baseui.widget.DLGridLayoutManager;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.NetworkUtil;

import java.util.List;

/**
 * 描述 ：热门视频
 */
public class HotVideoHolder extends ColumnHolder implements View.OnClickListener {

    int index = 0;

    public Animation loadingAnimation;
    private TextView titleView;

    StatusViewManager statusView;

    // 下面是热门视频的ui
    private TextView headerView;
    ImageView refreshView;
    private RelativeLayout refreshLayout;
    private TextView moreView;
    private FrameLayout statusContainer;
    private RecyclerView recyclerView;
    private LiveAdapter2 adapter;

    /**
     * Set true at animation start and false at animation end by FadeAnimationListener.
     */
    boolean animating;

    /**
     * Set on each bind and read by the load, show and click paths.
     */
    ColunmBean column;
    Context context;
    String columnType;
    /**
     * Set only on the offline path of bind, where it becomes the no-network text shown by
     * showEmptyState.
     */
    private String emptyMessage;
    private List<InforBean> newsList;

    public HotVideoHolder(View v,String columnType) {
        super(v);

        context = v.getContext();
        this.columnType = columnType;

        recyclerView = v.findViewById(R.id.recycle);
        recyclerView.setNestedScrollingEnabled(false);
        titleView = v.findViewById(R.id.tvTitle);
        // 公共的ui
        headerView = v.findViewById(R.id.headerTitle);
        refreshView = v.findViewById(R.id.refresh);
        refreshLayout = v.findViewById(R.id.refresh_layout);
        moreView = v.findViewById(R.id.more);
        refreshLayout.setVisibility(View.VISIBLE);

        recyclerView.setLayoutManager(new DLGridLayoutManager(v.getContext(), 2));
        recyclerView.setHasFixedSize(true);
        adapter = new LiveAdapter2();
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnClickListener(new RefreshClickListener3(this));

        // Replaced by this holder as listener on every bind.
        moreView.setOnClickListener(new MoreVideoClickListener(this));

        statusContainer = v.findViewById(R.id.statusViewContainer);
        statusView = new StatusViewManager(context);
        // 将加载/错误状态页添加到容器中
        int height = context.getResources().getDimensionPixelSize(R.dimen.ui_296_dip);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        statusContainer.addView(statusView.getLoadingView().get_view(), params);
        statusContainer.addView(statusView.getErrorView().get_view(), params);
        // The loading view starts visible only when a network is available; when offline, bind
        // goes to the disk cache instead.
        if (NetworkUtil.isNetConnected(context)) {
            statusView.showLoadingView();
        }
    }

    /**
     * Plays the refresh animation on the given icon at constant speed; the listener swaps the icon
     * drawable and toggles animating.
     */
    void startRefreshAnimation(ImageView imgView) {
        loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.course_news_refresh);
        LinearInterpolator lin = new LinearInterpolator();
        loadingAnimation.setInterpolator(lin);
        loadingAnimation.setAnimationListener(new FadeAnimationListener(this,imgView));
        imgView.startAnimation(loadingAnimation);
    }

    private void setupItemClick(List items) {
        adapter.setListener(new FreeVideoItemClickListener(this,items));
    }

    /**
     * The column must already be bound, since the list is cached on it here; the click listener is
     * rebuilt so taps index into this same list.
     */
    final void showNews(List<InforBean> items) {
        recyclerView.setVisibility(View.VISIBLE);
        statusView.hideErrorView();
        statusView.hideLoadingView();
        //缓存数据
        column.setCacheData(items);

        adapter.setBeans(items);
        adapter.notifyDataSetChanged();
        setupItemClick(items);
    }

    /**
     * Fetches the random-message list with start 0, end 4 and the column's display ID, adding the
     * params before start(). RandomMessageCallback stops the animation and shows a non-empty
     * result.
     */
    final void loadRandomMessages() {
        RequestType requestType = HomeRequestType.GET_RANDOM_MESSAGE;
        BaseBuilder request = new ApiRequest<>(requestType, new RandomMessageCallback(this));
        requestType.addParam("pageNumEnd", "4");
        requestType.addParam("pageNumStart", "0");
        requestType.addParam("disID", column.getDisID());
        request.start();
    }

    /**
     * An empty or missing cache list leads to the empty state; otherwise the cached list is shown
     * and also stored on the column.
     */
    final void loadFromCache() {
        List<InforBean> newsInfos;
        CacheQuery liveDao = new CacheQuery();
        String cacheKey = CacheKeys.getKey(column.getDisID());
        newsInfos = (List<InforBean>) liveDao.getCacheList(cacheKey);
        if (newsInfos == null || newsInfos.size() == 0) {
            showEmptyState();
        } else {
            showNews(newsInfos);
        }
    }

    /**
     * Same paging and display ID as loadRandomMessages, but the response goes to ListDataCallback.
     */
    final void loadHotVideos() {
        RequestType requestType = HomeRequestType.GET_HOTVIDEO;
        BaseBuilder request = new ApiRequest<>(requestType, new ListDataCallback(this));
        requestType.addParam("pageNumEnd", "4");
        requestType.addParam("pageNumStart", "0");
        requestType.addParam("disID", column.getDisID());
        request.start();
    }

    private void showEmptyState() {
        recyclerView.setVisibility(View.GONE);
        statusView.showError(emptyMessage);
        statusView.setRetryListener(new RefreshClickListener2(this));
    }

    final void stopAnimation() {
        if (loadingAnimation != null) {
            loadingAnimation.cancel();
            loadingAnimation = null;
        }
    }

    /**
     * Stops any running animation before reuse, so a recycled holder does not keep the previous
     * row's refresh state.
     */
    @Override
    public void bind(int position, ColunmBean bean) {
        this.column = bean;
        stopAnimation();
        // Cached data on the column wins over the network; for example, a second bind of the same
        // column after a load shows the stored list without a request.
        newsList = (List) bean.getCacheData();
        if (newsList != null && newsList.size() > 0) {
            showNews(newsList);
        } else {
            if (NetworkUtil.isNetConnected(context)) {
                loadHotVideos();
            } else {
                emptyMessage = context.getResources().getString(R.string.no_network);
                loadFromCache();
            }
        }
        moreView.setOnClickListener(this);
        titleView.setText(bean.getDisItemName() + "");
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        int id = view.getId();
        // Only the more view is handled. The analytics event names the column type for
        // day_recomment and netschool_choice and is skipped for other types.
        if (id == R.id.more) {
            if ("day_recomment".equals(columnType)) {
                EventTracker.trackEventKeyValue("点击-首页-更多", "每日推荐", column.getDisItemName());
            } else if ("netschool_choice".equals(columnType)) {
                EventTracker.trackEventKeyValue("点击-首页-更多", "网校精选", column.getDisItemName());
            }
            Intent intent = new Intent(context, HotVideoActivity.class);
            intent.putExtra("columnBean", column);
            context.startActivity(intent);
        }
    }
}
