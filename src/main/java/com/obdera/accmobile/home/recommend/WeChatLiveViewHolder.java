/*
 * Shows one live-course column as a horizontal list, with loading and error views stacked in a
 * shared container. bind uses data already stored on the column, starts a refresh task when
 * online, or reads the local cache when offline. Network results arrive in LiveListCallback and
 * cached results in loadCachedColumn. Both store the list on the column and call bindLiveItems
 * before filling the adapter, and an empty result ends in showRetry, whose button calls
 * requestLiveList. The source string decides which analytics events the more button and item taps
 * send.
 */
package com.obdera.accmobile.home.recommend;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.login.LoginUtils;
import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.common.analytics.AnalyticsHelper;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.ui.WebViewPostActivity;
import com.obdera.accmobile.cache.key.CacheKeys;
import com.obdera.accmobile.adapter3.WeChatZbAdapter;
import com.obdera.accmobile.request.HomeRequestType;
import com.obdera.accmobile.response.CacheQuery;
import com.obdera.accmobile.home.request.task.ApiRequest;
import com.obdera.accmobile.home.entity.ColunmBean;
import com.obdera.accmobile.home.entity.WeChatZBEntity;
import com.obdera.accmobile.home.utils.StatusViewManager;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.util.NetworkUtil;

import java.util.List;

public class WeChatLiveViewHolder extends ColumnHolder implements View.OnClickListener {
    /**
     * Compared against day_recomment and netschool_choice to choose analytics labels.
     */
    String source;
    StatusViewManager loadingView;
    /**
     * Set by bind, and read by the item listener and the more button for the column name.
     */
    ColunmBean column;
    WeChatZbAdapter adapter;
    private String emptyHint;
    /**
     * Created on the first request and reused afterwards; its callback keeps the column passed on
     * that first call.
     */
    private ApiRequest liveRequest;
    private Context context;
    private FrameLayout loadingContainer;
    private RecyclerView recyclerView;
    private TextView titleView;
    private TextView moreButton;

    public WeChatLiveViewHolder(View v, Context context, String source) {
        super(v);
        this.context=context;
        this.source=source;
        this.recyclerView=v.findViewById(R.id.live_course_recycler);
        this.recyclerView.setNestedScrollingEnabled(false);
        this.titleView=v.findViewById(R.id.live_course_title);
        this.moreButton=v.findViewById(R.id.live_course_more_btn);
        this.loadingContainer=v.findViewById(R.id.column_content_container);
        this.loadingView=new StatusViewManager(context);
        int height=context.getResources().getDimensionPixelSize(R.dimen.refall_layer_height);
        ViewGroup.LayoutParams layoutParams=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,height);
        this.loadingContainer.addView(this.loadingView.getLoadingView().get_view(),layoutParams);
        this.loadingContainer.addView(this.loadingView.getErrorView().get_view(),layoutParams);
        // Orientation 1 is LinearLayoutManager.VERTICAL; the next line switches it to horizontal.
        LinearLayoutManager layoutManager=new DLLinearLayoutManager(v.getContext(),1,false);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.recyclerView.setLayoutManager(layoutManager);
        this.adapter=new WeChatZbAdapter();
        this.recyclerView.setAdapter(this.adapter);
        // The loading view starts visible only when the device is online; offline binds go
        // straight to the cache.
        if(NetworkUtil.isNetworkAvailable(context)){
            this.loadingView.showLoadingView();
        }
    }

    void requestLiveList(ColunmBean column){
        if(this.liveRequest==null){
            this.liveRequest=new ApiRequest<>(HomeRequestType.GET_WECHAT_LIVE_LIST, new LiveListCallback(this,column));
        }
        // Params are added to the reused request before each start, asking for entries 1 to 10 of
        // this column.
        this.liveRequest.getRequest().addParam("disID", column.getDisID());
        this.liveRequest.getRequest().addParam("overState", "-1");
        this.liveRequest.getRequest().addParam("startIndex", "1");
        this.liveRequest.getRequest().addParam("endIndex", "10");
        this.liveRequest.start();
    }

    void openLiveRoom(WeChatZBEntity entity){
        // Signed-out users go to login instead of the room.
        if (!SessionFacade.isSignedIn()) {
            LoginUtils.startLogin(context);
        } else {
            Intent intent = new Intent(context, WebViewPostActivity.class);
            intent.putExtra("from", "detail");
            intent.putExtra("roomId", entity.getRoomId());
            intent.putExtra("topicId", entity.getTopicId());
            context.startActivity(intent);
        }
    }

    final void loadCachedColumn(ColunmBean column){
        // The cache key comes from the column id through the same key scheme the information
        // column uses.
        List entities=new CacheQuery().readWeChatLiveList(CacheKeys.columnKey(column.getDisID()));
        // Hiding both status views here clears a loading view left from the constructor or an
        // error left by an earlier attempt.
        if(entities!=null&&entities.size()>0){
            column.setCacheData(entities);
            this.loadingView.hideErrorView();
            this.loadingView.hideLoadingView();
            this.bindLiveItems();
            this.adapter.setEntities(entities);
            this.adapter.notifyDataSetChanged();
        }else{
            this.showRetry(column);
        }
    }

    private void showRetry(ColunmBean column){
        // The list is hidden on error; bindLiveItems shows it again.
        this.recyclerView.setVisibility(View.GONE);
        this.loadingView.showError(this.emptyHint);
        this.loadingView.setRetryListener(new LiveRetryClickListener(this,column));
    }

    final void bindLiveItems(){
        this.recyclerView.setVisibility(View.VISIBLE);
        // The listener reads source and column from this holder at tap time, so it follows the
        // latest bind.
        this.adapter.setOnItemClickListener(new LiveItemClickListener(this));
    }

    @Override
    public void bind(int position,  ColunmBean column){
        this.column=column;
        this.titleView.setText(column.getDisItemName());
        this.moreButton.setOnClickListener(this);
        List entities=(List)column.getCacheData();
        // Cleared first so a recycled holder does not keep an earlier column's error.
        this.loadingView.hideErrorView();
        if(entities!=null&&entities.size()>0){
            this.bindLiveItems();
            this.loadingView.hideLoadingView();
            this.adapter.setEntities(entities);
            this.adapter.notifyDataSetChanged();
        }else if(NetworkUtil.isNetworkAvailable(this.context)){
            // A null hint is what showError receives if this attempt ends with no data.
            this.emptyHint=null;
            ColumnRefreshTask task=new ColumnRefreshTask(this,column);
            task.requestToken(this.context,"1");
        }else{
            this.emptyHint=this.context.getResources().getString(R.string.no_network_hint);
            this.loadCachedColumn(column);
        }
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        // Only the more button is handled; taps on other views are recorded and otherwise ignored.
        if(v.getId()==R.id.live_course_more_btn){
            if (!SessionFacade.isSignedIn()) {
                LoginUtils.startLogin(context);
            } else {
                // Sources other than the two known ones skip analytics but still open the page.
                if ("day_recomment".equals(source)) {
                    AnalyticsHelper.trackEventWithLabel("点击-首页-更多", "每日推荐", "网校LIVE");
                    String name=column.getDisItemName();
                    AnalyticsHelper.reportEvent("APP-点击-更多", AnalyticsHelper.buildParams("首页", "每日推荐", "", name, "", ""));
                } else if ("netschool_choice".equals(source)) {
                    AnalyticsHelper.trackEventWithLabel("点击-首页-更多", "网校精选", "网校LIVE");
                    String name=column.getDisItemName();
                    AnalyticsHelper.reportEvent("APP-点击-更多", AnalyticsHelper.buildParams("首页", "网校精选", "", name, "", ""));
                }
                Intent intent = new Intent(context, WebViewPostActivity.class);
                intent.putExtra("type", "first_page");
                intent.putExtra("title", "网校live");
                context.startActivity(intent);
            }
        }
    }
}
