/*
 * Shows a row of subject tabs over a pager of course lists for one home tab, with a leading tab
 * that covers all subjects. initView registers with EventBus, reads tabId and tabName from the
 * arguments, finds the views, lays the loading and error layouts over the container, then binds
 * listeners; onDestroyView unregisters. loadData calls reloadCourses, which checks the network and
 * asks PayOrderLoader for the tab's courses; showTabs then builds one HomeNewBookFragment per
 * item. courseItems, tabName and logTag are package-visible so TabPageChangeListener can read
 * them, and refresh events are tracked only while the page is visible.
 */
package com.obdera.accmobile.home.feeds;

import android.os.Bundle;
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
import com.obdera.accmobile.adapter3.FragmentListPagerAdapter;
import com.obdera.accmobile.home.api.PayOrderLoader;
import com.obdera.accmobile.mall.view.NoScrollViewPager;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class HomeNewBookTabFragment extends BaseFragment {

    private FragmentListPagerAdapter pagerAdapter;
    private TabLayout tabLayout;
    private NoScrollViewPager viewPager;
    private FrameLayout container;
    /**
     * Both its loading and error views sit over the container; loadCourses shows the error when
     * offline, and the retry listener set in bindListeners calls reloadCourses.
     */
    EmptyStateHelper loadingLayout;
    private int tabId;
    String tabName;
    /**
     * Holds the server list with an all-subjects item at index 0, so a pager position is the index
     * into it; it stays null until showTabs gets a non-empty result.
     */
    List<FeedsTabCourseInfo.FeedsTabCourseInfoItem> courseItems;
    String logTag = "HomeNewBookTabFragment";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_home_tab;
    }

    @Override
    protected void loadData() {
        reloadCourses();
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        readArguments();
        initViews();
        // Must run after initViews, since it attaches to tabLayout, viewPager and loadingLayout,
        // which are found or created there.
        bindListeners();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in initView, so the fragment gets no refresh events once its
        // views are gone.
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        viewPager = (NoScrollViewPager) findView(R.id.vp_home_tab_course);
        tabLayout = (TabLayout) findView(R.id.tab_layout_course);
        container = (FrameLayout) findView(R.id.fl_tab_container);
        loadingLayout = new EmptyStateHelper(getActivity());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.addView(loadingLayout.getLoadingLayout().get_view(), layoutParams);
        container.addView(loadingLayout.getErrorLayout().get_view(), layoutParams);
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            tabId = arguments.getInt("tabId");
            tabName = arguments.getString("tabName");
        }
    }

    private void bindListeners() {
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
        loadingLayout.setRetryListener(new NetworkRetryClickListener(this));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Kept in a field so onEventMainThread can ignore refresh events while this page is
        // hidden.
        this.isVisibleToUser = isVisibleToUser;
    }

    private boolean isVisibleToUser = false;

    void showTabs(FeedsTabCourseInfo tabCourseInfo) {
        // The result may arrive after the fragment is detached, and getChildFragmentManager and
        // getString need it attached.
        if (getActivity() == null || !isAdded()) {
            return;
        }
        List<FeedsTabCourseInfo.FeedsTabCourseInfoItem> result = tabCourseInfo.getResult();
        ArrayList<android.support.v4.app.Fragment> fragmentList = new ArrayList<>();
        int len = result.size();
        if (len > 0) {
            // courseItems is the same list as the result, so the insert below also changes the
            // parsed response.
            courseItems = result;
            FeedsTabCourseInfo.FeedsTabCourseInfoItem courseItem = new FeedsTabCourseInfo.FeedsTabCourseInfoItem();
            courseItem.setSelEduSubjectName(getString(R.string.all_course));
            courseItem.setEduSubjectId(-1);
            courseItems.add(0, courseItem);
            // After the insert the list holds len + 1 items, so the bound is inclusive: a result
            // of 3 subjects gives 4 pages, index 0 being all courses.
            for (int i = 0; i <= len; i++) {
                android.support.v4.app.Fragment fragment = createTabFragment(courseItems.get(i));
                fragmentList.add(fragment);
            }
            pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragmentList);
            viewPager.setAdapter(pagerAdapter);
            // With len + 1 pages, a limit of len keeps every other page alive, so switching tabs
            // doesn't rebuild them.
            viewPager.setOffscreenPageLimit(len);
            tabLayout.setupWithViewPager(viewPager);//与ViewPager联动

            for (int i = 0; i <= len; i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                // Custom views are set after setupWithViewPager, because that call creates the
                // tabs; tab 0's text is marked selected by hand to match the pager's first page.
                tab.setCustomView(R.layout.item_recomment_tab);
                if (i == 0) {
                    tab.getCustomView().findViewById(R.id.textView).setSelected(true);
                }
                TextView tabTextView = (TextView) tab.getCustomView().findViewById(R.id.textView);
                tabTextView.setText(courseItems.get(i).getSelEduSubjectName());
            }
        }
    }

    private Fragment createTabFragment(FeedsTabCourseInfo.FeedsTabCourseInfoItem courseItem) {
        Bundle bundle = new Bundle();
        // The all-subjects item's -1 becomes an empty eduSubjectId; any other id is passed as
        // text, so 12 becomes "12".
        bundle.putString("eduSubjectId", courseItem.getEduSubjectId() == -1 ? "" : String.valueOf(courseItem.getEduSubjectId()));
        bundle.putInt("tabId", tabId);
        bundle.putString("tabName", courseItem.getSelEduSubjectName());
        return HomeNewBookFragment.newInstance(bundle);
    }

    public static HomeNewBookTabFragment newInstance(Bundle args) {
        HomeNewBookTabFragment fragment = new HomeNewBookTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void loadCourses() {
        boolean networkAvailable = NetworkUtil.isNetworkAvailable(getActivity());
        if (networkAvailable) {
            String tutorshipCourseEduId = AppPreferences.getInstance().getTutorshipCourseEduId();
            // The request goes out only when the network is up, and its result goes to
            // FeedsTabCourseObserver2 with this fragment.
            PayOrderLoader.getInstance().loadFeedsTabCourses("2", tutorshipCourseEduId, new FeedsTabCourseObserver2(this));
        } else {
            loadingLayout.showError(getString(R.string.network_error));
        }
    }

    final void reloadCourses() {
        loadCourses();
    }

    @Subscriber(tag = "analaysis_refrash")

    public void onEventMainThread(AnalaysisEvent event) {
        Logger.debug(logTag, "pull refresh");
        if (!isVisibleToUser) {
            return;
        }
        Logger.debug(logTag, "pull refresh isFragmentVisit = " + isVisibleToUser);
        // Only the event for this fragment's tabId is tracked; courseItems is null until showTabs
        // has run.
        if (event != null && tabId == event.getFirtTabId()) {
            Logger.debug(logTag, "pull refresh feedsFirstTabID = " + tabId);
            if (viewPager == null || courseItems == null) {
                return;
            }
            int checkedPosition = viewPager.getCurrentItem();
            FeedsTabCourseInfo.FeedsTabCourseInfoItem course = courseItems.get(checkedPosition);
            if (course == null) {
                return;
            }
            Logger.debug(logTag, "pull refresh Analysis over");
            // The tracked position is one-based: pager item 0, the all-courses tab, is sent as
            // "1".
            checkedPosition = checkedPosition + 1;
            EventStatistics.trackSubject(course.getSelEduSubjectName());
            EventStatistics.trackTabEvent("首页", event.getFirtTabName(), course.getSelEduSubjectName(), "",
                    course.getSelEduSubjectName(), String.valueOf(checkedPosition));
        }
    }
}
