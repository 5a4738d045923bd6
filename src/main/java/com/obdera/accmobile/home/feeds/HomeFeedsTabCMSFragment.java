/*
 * Shows one top-level home tab as a row of sub-tabs over a view pager. initView registers on
 * EventBus, reads the arguments and wires the views, then lazyLoad asks PayOrderLoader for the
 * column list of secCmsId with FeedsColumnObserver as receiver. bindTabs turns a column result
 * into one HomeNewsFragment per column and one labelled custom tab per page. The fragment
 * unregisters from EventBus in onDestroyView. The visibility flag set in setUserVisibleHint gates
 * the statistics sent on an analysis refresh event.
 */
package com.obdera.accmobile.home.feeds;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseFragment;
import com.obdera.accmobile.home.entity.AnalaysisEvent;
import com.obdera.accmobile.home.entity.FeedsCMSColumnInfo;
import com.obdera.accmobile.home.entity.HomeRefreshEvent;
import com.obdera.accmobile.home.utils.EmptyStateHelper;
import com.obdera.accmobile.home.utils.EventStatistics;
import com.obdera.accmobile.adapter3.FragmentListPagerAdapter;
import com.obdera.accmobile.home.api.PayOrderLoader;
import com.obdera.accmobile.mall.view.NoScrollViewPager;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 首页列表
 */

public class HomeFeedsTabCMSFragment  extends BaseFragment {
    String logTag = "HomeFeedsTabCMSFragment";

    private TabLayout tabLayout;
    private NoScrollViewPager viewPager;
    private FragmentListPagerAdapter pagerAdapter;
    private int secCmsId;
    private int tabId;
    private String fromSource;

    private FrameLayout container;
    EmptyStateHelper stateViews;
    /**
     * Set only when bindTabs receives a non-empty list. The analysis event handler indexes it by
     * pager position and does nothing while it is null.
     */
    List<FeedsCMSColumnInfo.FeedsCMSColumnInfoItem> columnItems;
    String tabName;
    /**
     * Updated from setUserVisibleHint; both event handlers check it before acting.
     */
    private boolean isFragmentVisible = false;


    /**
     * 创建新闻列表 fragment
     *
     * @param item 新闻列表数据
     * @return 新闻列表fragment
     */
    private Fragment createTabFragment(FeedsCMSColumnInfo.FeedsCMSColumnInfoItem item) {
        Bundle bundle = new Bundle();
        bundle.putInt("secCmsID", item.getCatalogID());
        bundle.putInt("tabId", tabId);
        bundle.putString("tabName",item.getName());
        return HomeNewsFragment.newInstance(bundle);
    }

    public static HomeFeedsTabCMSFragment newInstance(Bundle bundle) {
        HomeFeedsTabCMSFragment fragment = new HomeFeedsTabCMSFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns without change when the fragment is detached or the result is empty, so any earlier
     * tabs stay in place.
     */
    void bindTabs(FeedsCMSColumnInfo cmsColumnInfo) {
        if (getActivity() == null || !isAdded()) {
            return;
        }

        List<FeedsCMSColumnInfo.FeedsCMSColumnInfoItem> result = cmsColumnInfo.getResult();

        int itemCount;
        ArrayList<Fragment> fragmentList = new ArrayList<>();

        itemCount = result.size();
        if (itemCount <= 0) {
            return;
        }
        columnItems = result;

        for (int i = 0; i < itemCount; i++) {
            fragmentList.add(createTabFragment(columnItems.get(i)));
        }

        //设置adapter
        pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the tab count, so every page stays alive once created. For example, 5
        // columns keep all 5 pages.
        viewPager.setOffscreenPageLimit(itemCount);

        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views below must be
        // set after it, one per page.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < itemCount; i++) {
            TabLayout.Tab tabLayoutTabAt = tabLayout.getTabAt(i);

            // 首先设置自定义视图
            tabLayoutTabAt.setCustomView(R.layout.custom_tab_column_home);
            // 拿到自定义视图 设置默认选中

            View customView = tabLayoutTabAt.getCustomView();

            // Only the first title starts selected, matching the pager's initial page 0.
            if (i == 0) {
                customView.findViewById(R.id.tab_item_title).setSelected(true);
            }

            TextView titleView = (TextView) customView.findViewById(R.id.tab_item_title);
            titleView.setText(columnItems.get(i).getName());
        }
    }

    /**
     * The EmptyStateHelper loading and error views are added to the placeholder container, each
     * filling its full size.
     */
    private void initViews() {
        viewPager = (NoScrollViewPager) getView(R.id.vp_course_tab);
        tabLayout = (TabLayout) getView(R.id.tcl_course_tab);

        container = (FrameLayout) getView(R.id.empty_holder_container);
        stateViews = new EmptyStateHelper(getActivity());

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        container.addView(stateViews.getLoadingView().get_view(), params);
        container.addView(stateViews.getErrorView().get_view(), params);
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        // Without arguments, secCmsId and tabId stay 0, and fromSource and tabName stay null.
        if (bundle == null) {
            return;
        }

        secCmsId = bundle.getInt("secCmsID");
        tabId = bundle.getInt("tabId");
        fromSource = bundle.getString("from");
        tabName = bundle.getString("tabName");
    }

    private void loadPageData() {
        // When offline, the retry message is shown and no request starts.
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            stateViews.showMessage(getString(R.string.network_failed_retry));
            return;
        }

        PayOrderLoader.getInstance().getColumnList(secCmsId, new FeedsColumnObserver(this));
    }

    final void refreshData() {
        loadPageData();
    }

    /**
     * Tab clicks drive the pager through the stock listener, page changes go to
     * CourseTabPageListener, and the state views' retry goes to NetworkCheckClickListener.
     */
    private void setListeners() {
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        viewPager.addOnPageChangeListener(new CourseTabPageListener(this));
        stateViews.setRetryListener(new NetworkCheckClickListener(this));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_feeds_tab_cms;
    }

    @Override
    protected void lazyLoad() {
        refreshData();
    }

    @Override
    protected void initView() {
        // 注册
        EventBus.getDefault().register(this);
        readArguments();
        initViews();
        setListeners();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解注册
        EventBus.getDefault().unregister(this);
    }

    /**
     * Acts only while visible and only when the event's first-tab id equals this tabId. It then
     * reports the current sub-tab name and its 1-based position; for example, pager page 2 is
     * reported as "3".
     */
    @Subscriber(tag = "analaysis_refrash")
    public void onEventMainThread(AnalaysisEvent event) {
        Logger.debug(logTag, "pull refresh");

        if (!isFragmentVisible) {
            return;
        }

        Logger.debug(logTag, "pull refresh isFragmentVisit = "+ isFragmentVisible);

        if (event != null && tabId == event.getFirtTabId()) {
            Logger.debug(logTag, "pull refresh feedsFirstTabID = "+ tabId);

            if (viewPager != null && columnItems != null) {
                int currentTabPosition = viewPager.getCurrentItem();

                FeedsCMSColumnInfo.FeedsCMSColumnInfoItem item = this.columnItems.get(currentTabPosition);

                if (item == null) {
                    return;
                }

                Logger.debug(logTag, "pull refresh Analysis over name="+ item.getName());

                int size = currentTabPosition + 1;

                EventStatistics.setCurrentModule(item.getName());
                EventStatistics.trackNavSecondModuleClick("\u9996\u9875", event.getFirtTabName(),
                        item.getName(), "", item.getName(), String.valueOf(size));

            }
        }
    }

    /**
     * Only logs while visible; this event triggers no reload here.
     */
    @Subscriber(tag = "feeds_refresh_tag")
    public void onEventMainThread(HomeRefreshEvent event) {

        if (isFragmentVisible) {
            Logger.debug(logTag, "pull refresh HomeFeedsTabCMSFragment secCmsID = " + secCmsId);
        }

    }

    /**
     * 记录当前 fragment 是否对用户可见
     * @param isVisible
     */
    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        isFragmentVisible = isVisible;
    }
}
