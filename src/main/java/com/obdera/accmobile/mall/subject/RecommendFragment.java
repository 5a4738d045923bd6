/*
 * Shows a pull-to-refresh list of recommended items for one subject, with a MallAccountTopView
 * header. initView reads the arguments, builds the list and the loading and error overlays, and
 * wires refresh and retry. lazyLoad then calls refreshData, and RecommendObserver turns the reply
 * into dataList and passes it to showList. The first load, pull-to-refresh and retry all use
 * refreshData; isRefreshing tells the observer to replace the list rather than extend it.
 */
package com.obdera.accmobile.mall.subject;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseFragment;
import com.obdera.accmobile.analytics.RefreshEvent;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.mall.adapter.RecommendAdapter;
import com.obdera.accmobile.product.api.ProductApi;
import com.obdera.accmobile.mall.constants.ExtraKeys;
import com.obdera.accmobile.mall.entity.MallRecommendBean;
import com.obdera.accmobile.product.factory.ViewHolderFactory;
import com.obdera.accmobile.product.util.StateViewManager;
import com.obdera.accmobile.mall.view.MallAccountTopView;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.util.NetworkUtil;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class RecommendFragment extends BaseFragment {

    private LRecyclerView recyclerView;
    private FrameLayout statusContainer;

    private String subjectId;
    private String subjectName;
    /**
     * Log tag used by RecommendObserver.
     */
    String tag = RecommendFragment.class.getSimpleName();
    /**
     * The first showList hands this same list instance to the adapter, so later appends appear
     * after notifyDataSetChanged.
     */
    List<MallRecommendBean.ResultBean> dataList = new ArrayList<>();
    List<MallRecommendBean.ResultBean> resultList;

    /**
     * Set by RefreshListener before reloading. While it is set, RecommendObserver skips the
     * loading overlay; on the next reply it clears both the flag and the old items.
     */
    boolean isRefreshing = false;
    StateViewManager statusView;

    private RecommendAdapter listAdapter;
    private LRecyclerViewAdapter wrapperAdapter;
    private MallAccountTopView headerView;
    private String sourceType;

    private boolean isUserVisible = false;

    public static RecommendFragment newInstance(Bundle args) {
        RecommendFragment fragment = new RecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initViews() {
        recyclerView = (LRecyclerView) findView(R.id.lv_recommend);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(getActivity()));
        statusContainer = (FrameLayout) findView(R.id.status_container);
        statusView = new StateViewManager(getActivity());
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        statusContainer.addView(statusView.getLoadingView().get_view(), lp);
        statusContainer.addView(statusView.getErrorView().get_view(), lp);
    }

    private void bindListeners() {
        recyclerView.setOnRefreshListener(new RefreshListener(this));
        statusView.getErrorView().setRetryListener(new RetryClickListener(this));
    }

    private void readArguments() {
        if (getArguments() != null) {
            subjectId = getArguments().getString(ExtraKeys.SUBJECT_ID);
            // subjectName is taken from the COURSE_EDU_ID argument and shown in the header.
            subjectName = getArguments().getString(ExtraKeys.COURSE_EDU_ID);
            sourceType = getArguments().getString(ExtraKeys.SOURCE_TYPE);
        }
    }

    public void loadRecommend(String subjectId, String secondCategoryId) {
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            ProductApi.getInstance().getCourseTypeLibrary(subjectId, secondCategoryId, new RecommendObserver(this));
        } else {
            // Offline, "refresh_end" is still posted so anything waiting for the refresh to end is
            // notified, then the no-network message is shown.
            RefreshEvent event = new RefreshEvent();
            event.setTag("refresh_end");
            EventBus.getDefault().post(event, "refresh_end");
            statusView.showErrorView();
            statusView.getErrorView().setErrorMessage(getString(R.string.mall_net_disable));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mall_fragment_recommend;
    }

    /**
     * The first load goes through the same path as pull-to-refresh and retry.
     */
    @Override
    protected void lazyLoad() {
        refreshData();
    }

    final void refreshData() {
        String secondCategoryId = AppPreferences.getInstance().getTutorshipCourseSecCategoryId();
        // Both the stored second category id and the subjectId argument are required; if either is
        // null or empty, the error view shows and nothing is requested.
        if (TextUtils.isEmpty(secondCategoryId) || TextUtils.isEmpty(subjectId)) {
            statusView.showErrorView();
            statusView.getErrorView().setErrorMessage(getString(R.string.mall_discover_null));
            return;
        }
        loadRecommend(subjectId, secondCategoryId);

    }


    public void showList(List<MallRecommendBean.ResultBean> dataList) {
        // Ignored once the fragment is detached, since the reply can arrive after it has left its
        // activity.
        if (getActivity() == null || !isAdded()) return;
        if (dataList != null && dataList.size() >= 0) {
            recyclerView.a(dataList.size());
        }
        // The adapter stack is built once: RecommendAdapter is wrapped in LRecyclerViewAdapter,
        // the header is added, and the result is set on the list. Later calls only notify the
        // adapter and refresh the header's subject name.
        if (wrapperAdapter == null) {
            ViewHolderFactory viewHolderFactory = new ViewHolderFactory(sourceType);
            listAdapter = new RecommendAdapter(dataList, viewHolderFactory);
            wrapperAdapter = new LRecyclerViewAdapter(listAdapter);
            headerView = new MallAccountTopView(getActivity());
            headerView.setSourceType(sourceType);
            headerView.setSubjectName(subjectName);
            wrapperAdapter.addHeaderView(headerView);
            recyclerView.setAdapter(wrapperAdapter);
        } else {
            wrapperAdapter.notifyDataSetChanged();
            headerView.setSubjectName(subjectName);
        }
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroyView. Arguments are read before views are
        // built so sourceType and subjectName are ready, and views exist before listeners attach
        // to them.
        EventBus.getDefault().register(this);
        readArguments();
        initViews();
        bindListeners();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscriber(tag = "main_refresh")
    public void onEventMainThread(RefreshEvent event) {
        if ("tab_select".equals(event.getTag())) {
            // Acts only when the list exists and this page is marked visible; it moves the list
            // back to the first row.
            if (recyclerView != null && isUserVisible) {
                recyclerView.scrollToPosition(0);
                recyclerView.b();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Keeps the hint for the tab-select handler.
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisible = isVisibleToUser;
    }
}
