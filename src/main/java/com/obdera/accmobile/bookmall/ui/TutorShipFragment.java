/*
 * Shows the tutoring course categories as a list inside a pull-to-refresh scroll view. initContent
 * sets the layout, finds the views, starts loading and then attaches the refresh listener.
 * loadTutors requests data with TutorShipCallback, which on success calls displayTutorList to bind
 * the adapter and hide the loading view, or otherwise shows a retry error. When offline, a toast
 * and a retry error appear instead.
 */
package com.obdera.accmobile.bookmall.ui;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseFragment2;
import com.obdera.accmobile.ebook.adapter2.TutorShipAdapter;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.bookmall.request.api.ApiType;
import com.obdera.accmobile.bookmall.request.builder.BookMallBuilder;
import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.ebook.entity.TutorShipBean;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.ebook.widget.MyRecyclerView;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.util.NetworkUtil;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.List;
import java.util.Map;

/**
 * 辅导片段
 */
public class TutorShipFragment<S> extends BaseFragment2 {
    PullToRefreshScrollView refreshLayout;
    private MyRecyclerView recyclerView;
    /**
     * getInstance returns this same fragment on every call once it has been created.
     */
    private static TutorShipFragment instance;

    // Static entry points for the helper classes of this package
    static void reportButtonClick(TutorShipFragment fragment, String buttonName) {
        fragment.reportClick(buttonName);
    }

    /**
     * Entry point used by TutorShipCallback after a response whose first bean has code 1.
     */
    static void displayTutorList(TutorShipFragment fragment, List courseEduTypeList) {
        fragment.showTutorList(courseEduTypeList);
    }

    public static TutorShipFragment getInstance() {
        if (instance == null) {
            instance = new TutorShipFragment();
        }
        return instance;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setLayout(R.layout.fragment_tutorship_list);
        initViews();
        loadTutors();
        setListeners();
    }

    private void initViews() {
        emptyView.hideView();
        refreshLayout = (PullToRefreshScrollView) findView(R.id.refreshScrollView);
        recyclerView = (MyRecyclerView) findView(R.id.recyclerView2);
    }

    /**
     * The loading view is shown before the connectivity check, so the offline branch must hide it
     * again.
     */
    final void loadTutors() {
        loadingView.showView();
        if (NetworkUtil.isConnected(getActivity())) {
            // 加载辅导的信息
            BaseBuilder builder = new BookMallBuilder<>(ApiType.GETTUTORSHIP, new TutorShipCallback(this));
            builder.start();
        } else {
            // The retry listener calls this method again, so each retry repeats the connectivity
            // check.
            EbookUtils.showCenterToast(getActivity(), "请连接网络!");
            loadingView.hideView();
            errorView.showView();
            errorView.setMessage(R.string.tip_no_net);
            errorView.setRetryVisible(true);
            errorView.setRetryListener(new TutorReloadClickListener(this));
        }

    }

    private void setListeners() {
        // 刷新操作
        refreshLayout.setOnRefreshListener(new ScrollRefreshListener(this));
    }

    /**
     * Sends the navigation-button click event with category parameters, the current education ID
     * and name from AppPreferences, and the given button name.
     */
    void reportClick(String buttonName) {
        Map<String, String> extraParams = EventTracker.buildParams("分类", "", "", "", AppPreferences.getInstance()
                .getEduId(), AppPreferences.getInstance().getEduName());
        extraParams.put("按钮名称", buttonName);
        EventTracker.trackEvent("APP-点击-功能导航按钮", extraParams);
    }

    private void showTutorList(List<TutorShipBean.CourseEduTypeListBean> courseEduTypeList) {
        // Each call sets a fresh layout manager and adapter, replacing any earlier list.
        recyclerView.setLayoutManager(new DLLinearLayoutManager(getHostContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // 填充数据
        TutorShipAdapter adapter = new TutorShipAdapter(getActivity(), courseEduTypeList);
        recyclerView.setAdapter(adapter);
        // Hiding the loading view here is what ends the loading state on success;
        // TutorShipCallback only hides the error view.
        loadingView.hideView();
        // 点击adapter的事件
        adapter.setClickListener(new CourseEduClickListener(this, courseEduTypeList));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
