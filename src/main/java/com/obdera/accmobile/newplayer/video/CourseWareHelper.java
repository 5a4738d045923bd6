/*
 * Sets up the chapter panel's pager and tabs. It copies views and the fragment manager from a
 * CourseWareChapterView, fills a TabPagerAdapter according to the controller's play position, and
 * gives each tab a custom view with a clickable icon. It also creates the filter popup, whose
 * callback renames and restyles the selected tab. Page changes collapse the icon and send an
 * analytics event naming the page, and TabClickListener reads this helper's pager, popup, titles
 * and index.
 */
package com.obdera.accmobile.newplayer.video;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.coursenew.widget.PartLoadingView;
import com.obdera.accmobile.course.adapter.TabPagerAdapter;
import com.obdera.accmobile.player.CoursePlayerController;
import com.obdera.accmobile.note.ui.ChapterListFragment;
import com.obdera.accmobile.note.ui.KnowledgePointFragment;
import com.obdera.framework.util.UiUtil;
import briderix.support.BrideRixLog;

/**
 * 章节工具栏
 *
 */

public class CourseWareHelper implements CourseWarePopListener, ViewPager.OnPageChangeListener {

    public PartLoadingView loadingView;

    private TabPagerAdapter pagerAdapter;

    private TabLayout.Tab selectedTab;
    private final String logTag = "CourseWareHelper";

    public CourseWarePopWindow popWindow;

    /**
     * bindChapterView must run first because setupPager and setupTabs use the copied views.
     * setupTabs then relies on the tabs that setupPager created through setupWithViewPager.
     */
    public CourseWareHelper(CourseWareChapterView view) {
        bindChapterView(view);
        setupPager();
        setupTabs();
        // The popup layout is inflated without a parent, and this helper is passed as the popup's
        // filter callback.
        View layout = LayoutInflater.from(context).inflate(R.layout.view_course_ware_pop, null, false);
        popWindow = new CourseWarePopWindow(layout, context, this);
    }

    private void setupPager() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (fragmentManager != null && context != null) {
            pagerAdapter = new TabPagerAdapter(fragmentManager, context);
        }

        // Picks the first tab's title. On first launch it is the offline title when the controller
        // is in download mode, else the all-chapters title; otherwise it is the trial title,
        // tabTitles[1].
        currentTabTitle = SessionFacade.isFirstLaunch() ? (CoursePlayerController.getInstance().isDownload ?
                tabTitles[2] : tabTitles[0]) : tabTitles[1];

        // Play position 0 gets three tabs (chapter list, handout, knowledge points), position 4
        // gets only the handout tab, and any other value adds no tabs.
        switch (CoursePlayerController.getInstance().getPlayPosition()) {
            case 0:
                pagerAdapter.addTab(ChapterListFragment.newInstance("test"), currentTabTitle);
                pagerAdapter.addTab(new VideoPaperFragment(), "讲义");
                pagerAdapter.addTab(new KnowledgePointFragment(), "知识点");
                // currentIndex already starts at 0, so each case opens on the first page.
                currentIndex = 0;
                break;
            case 4:
                pagerAdapter.addTab(new VideoPaperFragment(), "讲义");
                break;
            default:
                break;
        }
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager rebuilds the tab layout with one tab per adapter page, and setupTabs
        // decorates those tabs afterwards.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(currentIndex);
        viewPager.addOnPageChangeListener(this);
    }

    private void setupTabIcon(int position, TabLayout.Tab tab) {
        // The custom view comes from the adapter, built for this tab position and the current
        // index.
        tab.setCustomView(pagerAdapter.getTabView(position, currentIndex));
        if (tab.getCustomView() != null) {
            View iconView = tab.getCustomView().findViewById(R.id.icon);
            // Enlarges the icon's touch area by 80 on each side and tags it with its tab position.
            UiUtil.expandTouchArea(iconView, 80, 80, 80, 80);
            iconView.setTag(position);
            // Each icon gets its own TabClickListener, all sharing this helper's state.
            iconView.setOnClickListener(new TabClickListener(this));
        }
    }

    private void bindChapterView(CourseWareChapterView view) {
        this.context = view.context;
        this.viewPager = view.viewPager;
        this.pagerAdapter = view.pagerAdapter;
        this.fragmentManager = view.fragmentManager;
        this.tabLayout = view.tabLayout;
        this.loadingView = view.loadingView;
    }

    /**
     * Does nothing until onPopFilterChanged has looked up the selected tab's icon; true shows the
     * expanded image and false the collapsed one.
     */
    private void setTabIconState(boolean selected) {
        if (tabIcon == null)
            return;
        tabIcon.setImageResource(!selected ? R.drawable.selector_course_abstract : R.drawable.selected_course_abstract);
    }

    private ImageView tabIcon;
    TabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Titles by index: 0 all chapters, 1 trial chapters, 2 offline chapters. TabClickListener
     * compares the current title with index 0.
     */
    String[] tabTitles = {"全部章节", "试听章节", "离线章节"};
    private Context context;
    public FragmentManager fragmentManager;
    String currentTabTitle;
    int currentIndex = 0;

    private void setupTabs() {
        // Custom tab views are set only when it is not a first launch and tabs exist. On first
        // launch the tabs keep their default views, so onPopFilterChanged finds no custom view and
        // returns early.
        if (!SessionFacade.isFirstLaunch() && tabLayout != null && tabLayout.getTabCount() > 0) {
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (null != tab) {
                    setupTabIcon(i, tab);
                }
            }
        }
    }

    // popWindow 的回调
    @Override
    public void onPopFilterChanged(String title, boolean isExpand) {
        // A null or empty title keeps the previous title, but the icon state is still updated.
        if (!TextUtils.isEmpty(title)) {
            currentTabTitle = title;
        }
        if (tabLayout == null) {
            BrideRixLog.debug(logTag, "mChapterTab is null");
            return;
        }
        // Always restyles the tab at currentIndex, which stays 0 because nothing here assigns it
        // another value.
        selectedTab = tabLayout.getTabAt(currentIndex);
        if (selectedTab == null || selectedTab.getCustomView() == null) {
            return;
        }
        tabIcon = (ImageView) selectedTab.getCustomView().findViewById(R.id.icon);
        TextView tabTextView = (TextView) selectedTab.getCustomView().findViewById(R.id.e_text);
        setTabIconState(isExpand);
        tabTextView.setText(currentTabTitle);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    public void onPageSelected(int position) {

        try {
            // Leaving the first page switches the icon to its collapsed image; returning to page 0
            // leaves it unchanged.
            if (position != 0) {
                setTabIconState(false);
            }
            String functionName;
            // Positions above 2 return without sending an event, and any exception from tracking
            // is caught and printed.
            switch (position) {
                case 0:
                    functionName = "全部章节";
                    break;
                case 1:
                    functionName = "讲义";
                    break;
                case 2:
                    functionName = "知识点";
                    break;
                default:
                    return;
            }
            EventTracker.trackClick("点击-播放页面-播放", "功能名称", functionName);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void onPageScrollStateChanged(int state) {

    }

}
