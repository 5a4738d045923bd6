/*
 * Lists the user's own live broadcasts with pull-to-refresh and no paging. onResume hides the list
 * and reloads each time the screen comes to the front. loadPageData sends one StatLoader request
 * whose results go to a new WebCastDataCallback. The refreshing and loading flags mark reloads
 * that skip the blocking loading view. stopRefreshing and stopLoading let code outside this class
 * clear them. reportClick sends an analytics event for a tapped item.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.home.entity.WebCastBean;
import com.obdera.accmobile.adapter3.WebCastAdapter;
import com.obdera.accmobile.request.LiveRequestType;
import com.obdera.accmobile.home.request.task.StatLoader;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.builder.DataCallback;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Map;

/**
 * 我的直播页面
 */

public class MyLiveClassActivity extends BaseModelActivity {

    LRecyclerView recyclerView;
    WebCastAdapter adapter;
    ArrayList<WebCastBean> webCastList;
    private ArrayList<WebCastBean> cachedWebCastList;
    private LRecyclerViewAdapter headerAdapter;
    boolean refreshing;
    private boolean loading;

    /**
     * 给界面增加数据
     */
    @SuppressWarnings("unchecked")
    final void loadPageData() {
        // Only a call with both flags false shows the loading view. Otherwise both flags are
        // cleared here, before the request starts.
        if (!refreshing && !loading) {
            showLoading();
        } else {
            refreshing = false;
            loading = false;
        }
        LiveRequestType type = LiveRequestType.GET_MYLIVECLASSLIST;
        // A new callback and a new loader are created on every call. The request carries no paging
        // parameters.
        DataCallback<WebCastBean> dataCallback = new WebCastDataCallback(this);
        StatLoader<WebCastBean> myWebCastListRequest = new StatLoader<WebCastBean>(type, dataCallback);
        myWebCastListRequest.addOrder(new int[]{0});
        myWebCastListRequest.start();
    }

    /** A load's answer came: the pull refresh is over. */
    final void stopRefreshing() {
        refreshing = false;
    }

    /** A load's answer came: the blocking loading view goes. */
    final void stopLoading() {
        loading = false;
        // Hides the view that loadPageData shows with showLoading.
        hideLoading();
    }

    @Override
    protected void getIntentData() {
    }

    @Override
    protected void initViews() {
        titleBar.getTitle_text().setText("我的直播");
        recyclerView = (LRecyclerView) findViewById(R.id.rv_home_message);
        errorView.setRetryListener(new MyLiveClassBackListener(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(this));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        adapter = new WebCastAdapter();
        headerAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(headerAdapter);
        recyclerView.setPullRefreshEnabled(true);
        // Load-more is off, matching a request with no paging window, so the whole list arrives in
        // one answer.
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setOnRefreshListener(new MyLiveClassRefreshListener(this));
    }

    @Override
    protected void initData() {
        // Creates both lists. The load itself starts from onResume, not here.
        webCastList = new ArrayList<>();
        cachedWebCastList = new ArrayList<>();
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.common_layout_refresh_loadmore);
    }


    @Override
    protected void setListeners() {
        titleBar.getLeft_button().setOnClickListener(new MyLiveClassClickListener(this));
        adapter.setListener(new WebCastItemClickListener(this));
    }

    /**
     * 统计
     */
    void reportClick(WebCastBean webCastBean) {
        // Unlike the course live list, the page name is the fixed 我的直播 and every course field is
        // empty.
        Map<String, String> map = EventTracker.buildParams("我的直播", "", "", "", "", "");
        map.put("直播名称", webCastBean.getCourseName());
        map.put("直播时间", webCastBean.getStarttime());
        map.put("主讲人", webCastBean.getTeacherName());
        String liveState = "";
        // Play flags 1 to 4 map to the live, preview, recorded and in-production labels. Any other
        // flag sends an empty state.
        switch (webCastBean.getPlayFlag()) {
            case 1:
                liveState = "直播中";
                break;
            case 2:
                liveState = "预告";
                break;
            case 3:
                liveState = "录播";
                break;
            case 4:
                liveState = "制作中";
                break;
        }
        map.put("直播状态", liveState);
        map.put("报名人数", "");
        map.put("浏览次数", "");
        // isFree equal to 1 is reported as not paid. Every other value is reported as paid.
        map.put("是否付费", webCastBean.getIsFree() == 1 ? "否" : "是");
        map.put("直播标签", "");
        EventTracker.trackEvent("APP-点击-直播视频", map);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on each return, hiding the list before the reload starts.
        recyclerView.setVisibility(View.GONE);
        loadPageData();
    }

}
