/*
 * A first-level home tab that requests the course subjects for its tab and shows them as a row of
 * tabs over a pager, with one child subject fragment per subject after a leading "all courses"
 * tab. initView registers on the event bus and wires views and listeners. loadData then calls
 * refresh, which requests the tabs with a FeedsTabCourseObserver bound to this fragment. showTabs
 * builds the pager from a tab response. tabItems is shared with TabPageChangeListener2 and the
 * pull refresh subscriber, which both index it by pager position, so it must stay aligned with the
 * pages.
 */
package com.obdera.accmobile.home.feeds;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseFragment;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.home.entity.AnalaysisEvent;
import com.obdera.accmobile.home.entity.FeedsTabCourseInfo;
import com.obdera.accmobile.home.utils.EmptyStateHelper;
import com.obdera.accmobile.home.utils.EventStatistics;
import com.obdera.accmobile.mall.view.NoScrollViewPager;
import com.obdera.accmobile.adapter3.FragmentListPagerAdapter;
import com.obdera.accmobile.home.api.PayOrderLoader;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class HomeNewCourseFragment extends BaseFragment {
    private NoScrollViewPager viewPager;
    private TabLayout tabLayout;
    private FragmentListPagerAdapter pagerAdapter;
    private int tabId;
    /**
     * Read by TabPageChangeListener2 as the first-level tab name in its statistics event.
     */
    String tabName;

    private FrameLayout contentLayout;
    //通用状态占位切换
    EmptyStateHelper statePlaceholder;

    /**
     * Null until showTabs gets a non-empty result; after that, index i matches pager page i, and
     * index 0 is the synthetic all courses item.
     */
    List<FeedsTabCourseInfo.FeedsTabCourseInfoItem> tabItems;
    private boolean isFragmentVisible = false;
    /**
     * Each child receives this fragment's tabId so it can match refresh events by first tab, plus
     * the subject id as a string (0 for the all item) and the subject name.
     */
    private Fragment createTabFragment(FeedsTabCourseInfo.FeedsTabCourseInfoItem subItem) {
        Bundle tabBundle = new Bundle();
        tabBundle.putInt("tabId", tabId);
        tabBundle.putString("eduSubjectId", String.valueOf(subItem.getEduSubjectId()));
        tabBundle.putString("tabName", subItem.getSelEduSubjectName());
        return HomeNewCourseSubjectFragment.newInstance(tabBundle);
    }

    String logTag = "HomeNewCourseFragment";

    public static HomeNewCourseFragment newInstance(Bundle bundle) {
        HomeNewCourseFragment homeNewCourseFragment = new HomeNewCourseFragment();
        homeNewCourseFragment.setArguments(bundle);
        return homeNewCourseFragment;
    }

    @SuppressWarnings("All")
    void showTabs(FeedsTabCourseInfo responseObject) {
        if (getActivity() == null|| !isAdded()) {
            return;
        }
        List<FeedsTabCourseInfo.FeedsTabCourseInfoItem> result = (List) responseObject.getResult();
        ArrayList<Fragment> fragments = new ArrayList<>();
        int subSize = result.size();
        if (subSize > 0) {
            // tabItems becomes the response's own list, and the all item is inserted at index 0,
            // so the list grows from subSize to subSize + 1 entries; for example, 3 subjects give
            // 4 entries and both loops run i = 0..3.
            tabItems = result;
            FeedsTabCourseInfo.FeedsTabCourseInfoItem subItem = new FeedsTabCourseInfo.FeedsTabCourseInfoItem();
            subItem.setSelEduSubjectName(getString(R.string.all_course));
            subItem.setEduSubjectId(0);
            tabItems.add(0, subItem);
            for (int i = 0; i <= subSize; i++) {
                Fragment fragment = createTabFragment(tabItems.get(i));
                fragments.add(fragment);
            }
            pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragments);
            viewPager.setAdapter(pagerAdapter);
            // A limit of subSize keeps that many pages alive on each side of the current one, so
            // with subSize + 1 pages every child stays created; with 4 pages and a limit of 3,
            // page 0 keeps pages 1 to 3.
            viewPager.setOffscreenPageLimit(subSize);
            // setupWithViewPager creates one tab per pager page, so getTabAt(i) in the loop below
            // has a tab for every i up to subSize.
            tabLayout.setupWithViewPager(viewPager);
            for (int i = 0; i <= subSize; i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                tab.setCustomView(R.layout.tutorship_detail_course_title_item);
                //自定义Tab除了第一个其它字体为正常
                if (i == 0) {
                    // Only the first tab starts selected, matching the pager's initial page 0.
                    tab.getCustomView().findViewById(R.id.tutorship_detail_title).setSelected(true);
                }

                ((TextView) tab.getCustomView().findViewById(R.id.tutorship_detail_title)).setText(tabItems.get(i).getSelEduSubjectName());
            }
        }
    }

    /**
     * The loading and error views are added full size to the content frame, on top of what the
     * layout already placed there.
     */
    private void initViews() {
        viewPager = (NoScrollViewPager) findView(R.id.main_viewpager);
        tabLayout = (TabLayout) findView(R.id.main_tabLayout);
        contentLayout = (FrameLayout) findView(R.id.home_new_course__view);
        statePlaceholder = new EmptyStateHelper(getActivity());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentLayout.addView(statePlaceholder.getLoadingState().get_view(), params);
        contentLayout.addView(statePlaceholder.getErrorState().get_view(), params);
    }

    /**
     * Offline, it shows the error placeholder and sends nothing; tapping retry later runs refresh
     * again. Online, it requests the tab courses with the literal "2" and the edu id stored in
     * preferences.
     */
    private void loadTabs() {

        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            String appId = AppPreferences.getInstance().getTutorshipCourseEduId();
            PayOrderLoader.getInstance().requestTabCourses("2",
                    appId,
                    new FeedsTabCourseObserver(this));
        } else {
            statePlaceholder.showError(getString(R.string.no_network_tips));
        }
    }

    // 对外刷新方法
    final void refresh(){
        loadTabs();
    }

    private void setListeners() {
        // Selecting a tab moves the pager, and the page change listener then records statistics
        // for the page shown.
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        viewPager.addOnPageChangeListener(new TabPageChangeListener2(this));
        statePlaceholder.setRetryListener(new NetworkRetryClickListener2(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_new_course;
    }

    @Override
    protected void loadData() {
        refresh();
    }

    @Override
    protected void initView() {
        // Registration here pairs with the unregister in onDestroy and is what lets the pull
        // refresh subscriber receive events.
        EventBus.getDefault().register(this);
        initViews();
        setListeners();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, tabId stays 0 and tabName stays null.
        if (bundle != null) {
            tabId = bundle.getInt("tabId");
            tabName = bundle.getString("tabName");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscriber(tag = "analaysis_refrash")
    public void onEventMainThread(AnalaysisEvent event) {
        Logger.debug(logTag,"pull refresh");
        if (!isFragmentVisible){
            return;
        }
        Logger.debug(logTag,"pull refresh isFragmentVisit = "+isFragmentVisible);
        if (event == null || tabId != event.getFirtTabId()) {
            return;
        }
        Logger.debug(logTag,"pull refresh feedsFirstTabID = "+tabId);
        if (viewPager==null||tabItems==null){
            return;
        }
        int currentPage = viewPager.getCurrentItem();
        // The pager's current item indexes tabItems directly, because showTabs built the pages
        // from that same list in the same order.
        FeedsTabCourseInfo.FeedsTabCourseInfoItem feedsTabCourseInfoItem = tabItems.get(currentPage);
        if (feedsTabCourseInfoItem == null) {
            return;
        }
        Logger.debug(logTag,"pull refresh Analysis over name = "+feedsTabCourseInfoItem.getSelEduSubjectName());
        //记录学科名
        EventStatistics.recordCourseName(feedsTabCourseInfoItem.getSelEduSubjectName());
        int pos = currentPage+1;
        //记录事件
        EventStatistics.recordTabEvent("首页", event.getFirtTabName(),
                feedsTabCourseInfoItem.getSelEduSubjectName(), "",
                feedsTabCourseInfoItem.getSelEduSubjectName(), String.valueOf(pos));

    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isFragmentVisible = isVisibleToUser;
    }
}
