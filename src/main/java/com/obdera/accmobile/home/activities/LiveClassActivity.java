/*
 * Shows a paged list of live broadcasts for the course whose id and name come in the intent.
 * loadPageData turns pageIndex into a start/end window, adds it with the course id to the list
 * request, and starts a SearchLoader whose results go to loadCallback. The refreshing and loading
 * flags mark reloads started from the list, which skip the blocking loading view. The activity is
 * registered on EventBus from getIntentData until onDestroy, so refreshItem can update play
 * states. reportClick sends one analytics event per tapped broadcast.
 */
package com.obdera.accmobile.home.activities;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.home.entity.WebCastBean;
import com.obdera.accmobile.adapter3.WebCastAdapter;
import com.obdera.accmobile.request.LiveRequestType;
import com.obdera.accmobile.home.request.task.SearchLoader;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 课程直播列表页面
 */

public class LiveClassActivity extends BaseModelActivity {

    LRecyclerView recyclerView;
    WebCastAdapter adapter;
    ArrayList<WebCastBean> webCastList;
    ArrayList<WebCastBean> cachedWebCastList;
    /**
     * When either flag is true, loadPageData treats the call as a list-driven reload. It skips
     * showLoading and resets both flags to false before requesting.
     */
    boolean refreshing;
    boolean loading;
    private LRecyclerViewAdapter headerAdapter;
    private String courseName;

    /**
     * A 1-based page number that loadPageData maps to a window of 10 items. Page 1 asks for items
     * 1–10, and page 3 asks for items 21–30.
     */
    int pageIndex = 1;
    private int startIndex = 1;
    private final int pageSize = 9;
    private String courseEduId;
    /**
     * Created once, so every page request reports to the same callback object.
     */
    private DataCallback<WebCastBean> loadCallback = new LiveClassCallBack(this);

    final void loadPageData() {
        if (!loading && !refreshing) {
            showLoading();
        } else {
            loading = false;
            refreshing = false;
        }
        // With no course id from the intent, no request is sent at all. Only the loading view or
        // the flag reset above takes effect.
        if (courseEduId != null) {
            // Worked example: pageIndex 2 gives startIndex (2 − 1) × 10 + 1 = 11 and endIndex 2 ×
            // 10 = 20.
            startIndex = (pageIndex - 1) * 10 + 1;
            // The parameters are added to the shared constant itself, not to a fresh copy of the
            // request.
            RequestType requestType = LiveRequestType.GET_LIVECLASSLIST;
            requestType.addParam("courseEduID", courseEduId);
            requestType.addParam("startIndex", String.valueOf(startIndex));
            requestType.addParam("endIndex", String.valueOf(pageIndex * 10));
            new SearchLoader<WebCastBean>(requestType, loadCallback).start();
        }
    }

    /**
     * Replaces both lists with new empty ones before the first load. pageIndex is not reset here.
     */
    private void resetAndLoad() {
        webCastList = new ArrayList<>();
        cachedWebCastList = new ArrayList<>();
        loadPageData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in getIntentData, so the bus stops delivering refreshItem
        // events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void getIntentData() {
        // Registers before the lists exist. refreshItem therefore guards against a null list.
        EventBus.getDefault().register(this);
        // Both extras are read as Serializable and cast to String. A missing extra yields null,
        // and a null courseEduId makes loadPageData send no request.
        courseEduId = (String) getIntent().getSerializableExtra("courseEduID");
        courseName = (String) getIntent().getSerializableExtra("courseName");
    }


    @Override
    protected void initViews() {
        titleBar.getTitle_text().setText(courseName);
        errorView.setRetryListener(new LiveClassClickListener(this));
        recyclerView = (LRecyclerView) findViewById(R.id.rv_home_message);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(this));
        adapter = new WebCastAdapter();
        adapter.setData(webCastList);
        headerAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(headerAdapter);
        // Both pull refresh and load-more are enabled; their listeners are attached at the end of
        // this method.
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.a(R.color.white, R.color.white, R.color.light_grey);
        recyclerView.a("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        recyclerView.setOnRefreshListener(new LiveClassRefreshListener(this));
        recyclerView.setOnLoadMoreListener(new LiveClassLoadMoreListener(this));
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.common_layout_refresh_loadmore);
    }

    @Override
    protected void setListeners() {
        titleBar.getLeft_button().setOnClickListener(new LiveClassCloseListener(this));
        adapter.setListener(new LiveClassItemClickListener(this));
    }


    @Override
    protected void initData() {
        resetAndLoad();
    }

    /**
     * 刷新item
     */
    @Subscriber(tag = "refrse_zbplay")
    public void refreshItem(WebCastBean bean) {
        // An event can arrive before initData has created the list; in that case it is ignored.
        if (webCastList == null) {
            return;
        }
        for (int i = 0; i < webCastList.size(); i++) {
            WebCastBean web = webCastList.get(i);
            if (web.getId() == bean.getId()) {
                web.setPlayFlag(bean.getPlayFlag());
                webCastList.set(i, web);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 统计
     */
    void reportClick(WebCastBean webCastBean) {
        // Builds the analytics parameters from the course name and id, then adds the bean's name,
        // start time and teacher.
        Map<String, String> map = EventTracker.buildParams(courseName, "", "", "", courseEduId, courseName);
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
        // Enrollment count, view count and tag are always sent empty.
        map.put("报名人数", "");
        map.put("浏览次数", "");
        // isFree equal to 1 is reported as not paid (否). Every other value, including 0, is
        // reported as paid (是).
        map.put("是否付费", webCastBean.getIsFree() == 1 ? "否" : "是");
        map.put("直播标签", "");
        EventTracker.trackEvent("APP-点击-直播视频", map);
    }
}
