/*
 * Shows the course mall's recommendation list for one category in a pull-to-refresh list with a
 * header view and a footer. lazyLoad and the refresh and retry listeners all go through
 * loadPageData. loadPageData requests data over the network or, when offline, from the local
 * cache, and RecommendObserver2 passes network results back into handleResponse. handleResponse
 * merges parsed results into the shared items list, and showData builds the adapter chain once and
 * only notifies it afterwards. initView must run first, since loading relies on the recyclerView
 * and loadingView it creates.
 */
package com.obdera.accmobile.mall.subject;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseFragment;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.analytics.RefreshEvent;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.mall.entity.MallRecommendBean;
import com.obdera.accmobile.mall.view.MallRecommendTopView;
import com.obdera.accmobile.mall.adapter.RecommendAdapter;
import com.obdera.accmobile.product.api.ProductApi;
import com.obdera.accmobile.product.cache.local.RecommendCacheManager;
import com.obdera.accmobile.mall.constants.ExtraKeys;
import com.obdera.accmobile.product.factory.ViewHolderFactory;
import com.obdera.accmobile.product.util.StateViewManager;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtil;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import app.support.JsonHelper;

/**
 * 课程商城-推荐
 */
public class MallRecommendFragment extends BaseFragment {
    private LRecyclerView recyclerView;
    StateViewManager loadingView;
    private FrameLayout loadingContainer;
    private String categoryId;
    private String subjectId;
    private RecommendAdapter recommendAdapter;
    private LRecyclerViewAdapter wrapperAdapter;
    private MallRecommendTopView topView;
    /**
     * Rows handed to RecommendAdapter on the first showData. Every call here passes this same list
     * and later calls only notify, so it is changed in place and never reassigned.
     */
    List<MallRecommendBean.ResultBean> items = new ArrayList<>();
    private List<MallRecommendBean.ResultBean> resultList;
    /**
     * Set by RecommendRefreshListener. It makes RecommendObserver2 skip the loading view and makes
     * handleResponse clear items before adding. It stays true until a response with at least one
     * result arrives.
     */
    boolean refreshing = false;
    /**
     * Mirrors setUserVisibleHint so the tab_select event only acts on the page the user can see.
     */
    private boolean visible = false;


    public static MallRecommendFragment newInstance(Bundle bundle) {
        MallRecommendFragment fragment = new MallRecommendFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Parses a JSON response and redraws. A null bean or an empty result list redraws the current
     * items unchanged, and an exception is printed without a redraw. Example: 3 rows are shown and
     * a refresh returns 5, so items is cleared and ends with 5; a later plain load of 2 more gives
     * 7.
     */
    void handleResponse(String result) {
        if (!StringUtil.isEmpty(result)) {
            try {
                MallRecommendBean bean = JsonHelper.getInstance().fromJson2(MallRecommendBean.class, result);
                if (bean == null) {
                    showData(items);
                    return;
                }
                resultList = bean.getResult();
                if (resultList == null || resultList.size() == 0) {
                    showData(items);
                    return;
                }
                if (refreshing) {
                    items.clear();
                    refreshing = false;
                }
                items.addAll(resultList);
                showData(items);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showData(items);
        }
    }

    private void initRecyclerView() {
        recyclerView = (LRecyclerView) getView(R.id.fragment_recycleView);
        DLLinearLayoutManager linearLayoutManager = new DLLinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        loadingContainer = (FrameLayout) getView(R.id.container);
        loadingView = new StateViewManager(getActivity());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        loadingContainer.addView(loadingView.getLoadingView().get_view(), params);
        loadingContainer.addView(loadingView.getErrorView().get_view(), params);
    }

    /**
     * 读入参数
     */
    private void readArguments() {
        if (getArguments() != null) {
            categoryId = getArguments().getString(ExtraKeys.CATEGORY_ID);
            subjectId = getArguments().getString(ExtraKeys.SUBJECT_ID);
        }
    }

    /**
     * Reads the second-level category ID from AppPreferences and passes it as the subject argument
     * of requestRecommend, so the subjectId field only keys the view factory and the top view. If
     * it or categoryId is empty, the error view shows the no-result message instead.
     */
    final void loadPageData() {
        String secCategoryId = AppPreferences.getInstance().getTutorshipCourseSecCategoryId();
        if (!TextUtils.isEmpty(secCategoryId) && !TextUtils.isEmpty(categoryId)) {
            requestRecommend(categoryId, secCategoryId);
        } else {
            loadingView.showErrorView();
            loadingView.getErrorView().setErrorMessage(getString(R.string.no_result_teachers));
        }
    }

    private void bindListeners() {
        recyclerView.setOnRefreshListener(new RecommendRefreshListener(this));
        loadingView.getErrorView().setRetryListener(new RecommendRetryListener(this));
    }

    /**
     * 请求推荐数据，无网络时读取缓存
     */
    public void requestRecommend(final String categoryId, final String subjectId) {
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            ProductApi.getInstance().getCourseTypeLibrary(categoryId, subjectId, new RecommendObserver2(this, categoryId, subjectId));
        } else {
            //从本地加载
            String cacheResult = RecommendCacheManager.load(categoryId, subjectId);
            if (!StringUtil.isEmpty(cacheResult)) {
                handleResponse(cacheResult);
            } else {
                //发送刷新结束事件
                RefreshEvent refreshEvent = new RefreshEvent();
                refreshEvent.setValue("refresh_end");
                EventBus.getDefault().post(refreshEvent, "refresh_end");
                loadingView.showErrorView();
                loadingView.getErrorView().setErrorMessage(getString(R.string.no_internet));
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.blank_recycler_view;
    }

    @Override
    protected void lazyLoad() {
        loadPageData();
    }


    /**
     * Returns early once the activity is dead. The first call builds RecommendAdapter with a
     * factory keyed by subjectId, wraps it in LRecyclerViewAdapter, adds the top view and an
     * inflated footer, and sets the result on the list. Later calls only notify the wrapper and
     * ask the top view to reload, so from then on the argument is used just for its size.
     */
    public void showData(List<MallRecommendBean.ResultBean> items) {
        if (EbookUtils.isActivityDead((Context) getActivity())) return;
        if (items != null && items.size() >= 0) {
            recyclerView.a(items.size());
        }
        if (wrapperAdapter == null) {
            ViewHolderFactory factory = new ViewHolderFactory(subjectId);
            recommendAdapter = new RecommendAdapter(items, factory);
            wrapperAdapter = new LRecyclerViewAdapter(recommendAdapter);
            topView = new MallRecommendTopView(getActivity());
            topView.setPageName(subjectId);
            wrapperAdapter.b(topView);
            if (items != null && items.size() >= 0) {
                View footer = LayoutInflater.from(getActivity())
                        .inflate(R.layout.layout_course_query_footer, recyclerView, false);
                wrapperAdapter.a(footer);
            }
            recyclerView.setAdapter(wrapperAdapter);
        } else {
            wrapperAdapter.notifyDataSetChanged();
            topView.getDataForView();
        }
    }


    @Override
    protected void initView() {
        // Registers with EventBus before building views so main_refresh events arrive;
        // onDestroyView unregisters. bindListeners must follow initRecyclerView, which creates the
        // views it binds to.
        EventBus.getDefault().register(this);
        readArguments();
        initRecyclerView();
        bindListeners();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscriber(tag = "main_refresh")
    public void onEventMainThread(RefreshEvent refreshEvent) {
        // Only a tab_select value acts, and only on the visible page once its list exists; it
        // starts by scrolling to the top.
        if ("tab_select".equals(refreshEvent.getValue())) {
            if (recyclerView != null && visible) {
                recyclerView.scrollToPosition(0);
                recyclerView.b();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visible = isVisibleToUser;
    }

}
