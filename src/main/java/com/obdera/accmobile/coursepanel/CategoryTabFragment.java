/*
 * Course selection tab that loads the category list, then binds a scrolling tab indicator to a
 * view pager with one page per category. initData sets the layout, registers for EventBus events,
 * records a page view, starts the load and builds the views. setupIndicator builds the tabs from
 * the categories field and can jump to the category id passed to newInstance. A "main_refresh"
 * event valued "tab_select" reloads when the network is up; results and retries go through
 * callback objects that hold this fragment.
 */
package com.obdera.accmobile.coursepanel;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseFragment2;
import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.analytics.RefreshEvent;
import com.obdera.accmobile.adapter2.CourseCategoryPagerAdapter;
import com.obdera.accmobile.coursefree.entity.gsonBean.CategoryDetailBean;
import com.obdera.accmobile.coursefree.FreeCourseRequests;
import com.obdera.accmobile.personal.util.NavigationHelper;
import com.obdera.accmobile.live.playback.DensityUtil;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.indicator.view.indicator.IndicatorPagerBinder;
import com.obdera.baseui.indicator.view.indicator.ScrollIndicatorView;
import com.obdera.baseui.indicator.view.indicator.slidebar.SlideBar;
import com.obdera.baseui.indicator.view.indicator.transition.IndicatorColorTransition;
import com.obdera.baseui.indicator.view.viewpager.SViewPager;
import com.obdera.framework.util.ExitTimerUtils;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 选课Tab的Fragment
 */
public class CategoryTabFragment extends BaseFragment2 {

    List<CategoryDetailBean> categories = new ArrayList<>();
    private CourseCategoryPagerAdapter pagerAdapter;
    private ScrollIndicatorView indicator;
    private SViewPager viewPager;
    private TextView titleText;
    private boolean titleVisible = true;

    /**
     * The id is read only by setupIndicator; a null or empty id leaves the first tab selected.
     */
    public static CategoryTabFragment newInstance(String selectCategoryID) {
        Bundle args = new Bundle();
        args.putString("selectCategoryID", selectCategoryID);
        CategoryTabFragment fragment = new CategoryTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    final void trackButtonClick(String buttonName) {
        // Both tracking methods send the same event with the button name added. This one leaves
        // the second argument of buildProperties empty, while trackCategoryButtonClick passes the
        // button name there as well.
        Map<String, String> properties = EventTracker.buildProperties("选课中心", "", "", "", "", "");
        properties.put("按钮名称", buttonName);
        EventTracker.track("APP-点击-功能导航按钮", properties);
    }

    final void trackCategoryButtonClick(String buttonName) {
        Map<String, String> properties = EventTracker.buildProperties("选课中心", buttonName, "", "", "", "");
        properties.put("按钮名称", buttonName);
        EventTracker.track("APP-点击-功能导航按钮", properties);
    }

    @Override
    public TitleBar createTitleBar() {
        return null;
    }

    private void initView() {
        indicator = (ScrollIndicatorView) findView(R.id.indicator);
        viewPager = (SViewPager) findView(R.id.view_pager);
        viewPager.setCanScroll(true);//控制viewpager
        View includedTitle = findView(R.id.select_title);
        // The title bar is optional in the layout. When it is present, titleVisible decides
        // whether it shows, and only a visible bar gets its message count and click listener.
        // titleVisible is read here once, so setTitleVisible must run before initData.
        if (includedTitle != null) {
            int visibility;
            if (titleVisible) {
                titleText = (TextView) includedTitle.findViewById(R.id.my_message_txt);
                if (titleText != null) {
                    NavigationHelper.showMessageCount(titleText);
                }
                includedTitle.findViewById(R.id.my_message_btn).setOnClickListener(new CartClickListener(this));
                visibility = View.VISIBLE;
            } else {
                visibility = View.GONE;
            }
            includedTitle.setVisibility(visibility);
        }
    }

    /**
     * Shows the loading view and asks for the category list; the callback gets this fragment and
     * handles the reply.
     */
    final void loadCategories() {
        loadingView.showView();
        CategoryListCallback callback = new CategoryListCallback(this);
        FreeCourseRequests.requestStudyCategory(callback);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The EventBus registration here is undone in onDestroyView, so each view creation pairs
        // one register with one unregister.
        setContentView(R.layout.fragment_category_tab_layout);
        EventBus.getDefault().register(this);
        trackEnterAndLoad();
        initView();
    }

    private void trackEnterAndLoad() {
        EventTracker.trackPage("进入-选课");
        loadCategories();
    }

    final void setupIndicator() {
        //当Context对象并不存在时,不执行下面代码
        if (getContext() == null) return;
        // The adapter wraps the categories field itself, so the list must be filled before this
        // runs.
        pagerAdapter = new CourseCategoryPagerAdapter(getContext(), getFragmentManager(), this.categories);
        final int selectColor = ContextCompat.getColor(getContext(), R.color.c101);
        final int unSelectColor = ContextCompat.getColor(getContext(), R.color.c503);
        IndicatorColorTransition colorTransition = new IndicatorColorTransition();
        colorTransition.setColor(selectColor, unSelectColor);
        indicator.setOnTransitionListener(colorTransition);
        SlideBar slideBar = new SlideBar(getContext(), getResources().getColor(R.color.slide_bar), 2);
        slideBar.setBarWidth(DensityUtil.dpToPx(getActivity(), 18.0));
        slideBar.setBarHeight(DensityUtil.dpToPx(getActivity(), 2.0));
        indicator.setCurrentItem(0);
        indicator.setScrollBar(slideBar);
        indicator.setOnItemSelectListener(new TabPageChangeListener(this));
        // Keeping as many offscreen pages as there are categories means every category page stays
        // alive once it has been created.
        viewPager.setOffscreenPageLimit(categories.size());
        indicatorHelper = new IndicatorPagerBinder(indicator, viewPager);
        indicatorHelper.setAdapter(pagerAdapter);
        indicatorHelper.setOnIndicatorPageChangeListener(new TabSelectListener(this));
        // 跳到指定的栏目
        String mSelectCategoryID;
        // The jump happens only after the adapter is set, because the position comes from the same
        // categories list; an id that matches nothing maps to tab 0.
        if (getArguments() != null) {
            mSelectCategoryID = getArguments().getString("selectCategoryID");
            if (StringUtils.isNotEmpty(mSelectCategoryID)) {
                int position = getCategoryPosition(mSelectCategoryID);
                indicatorHelper.setCurrentItem(position, true);
            }
        }
    }

    /**
     * Takes effect only if called before the view is built; onResume also checks it before
     * refreshing the message count.
     */
    public void setTitleVisible(boolean visible) {
        titleVisible = visible;
    }

    /**
     * indicator
     */
    IndicatorPagerBinder indicatorHelper;

    /**
     * 得到categoryID索引tab
     */
    public int getCategoryPosition(String categoryID) {
        if (!StringUtils.isNotEmpty(categoryID)) {
            return 0;
        }
        // Returns the index of the first category whose id equals categoryID, or 0 when the list
        // is null or empty or nothing matches. For ids "a", "b" and "c", asking for "b" gives 1
        // and asking for "x" gives 0.
        if (categories != null && categories.size() > 0) {
            for (int i = 0; i < categories.size(); i++) {
                if (categoryID.equals(categories.get(i).getCategoryID())) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Shows the error view and installs a retry listener that holds this fragment; no request is
     * sent here.
     */
    final void requestData() {
        errorView.setVisible(true);
        errorView.setRetryListener(new CategoryRetryListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropped here; getCategoryPosition tolerates a null list.
        categories = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscriber(tag = "main_refresh")
    public void onEventMainThread(RefreshEvent event) {
        // When the interval check with 3000 passes, the refresh is answered at once with a
        // "refresh_end" event and nothing is reloaded.
        if (ExitTimerUtils.isWithinInterval(3000)) {
            RefreshEvent endEvent = new RefreshEvent();
            endEvent.setValue("refresh_end");
            EventBus.getDefault().post(endEvent, "refresh_end");
            return;
        }
        // Events with any other value are ignored and get no "refresh_end" reply.
        if ("tab_select".equals(event.getValue())) {
            Log.d(TAG, "onEventMainThread: getEvent test ");
            if (NetworkUtil.isNetConnected(getActivity())) {
                trackEnterAndLoad();
            } else {
                // Offline, nothing is loaded, but "refresh_end" is still posted so the refresh can
                // finish.
                RefreshEvent endEvent = new RefreshEvent();
                endEvent.setValue("refresh_end");
                EventBus.getDefault().post(endEvent, "refresh_end");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the message count each time the fragment resumes, but only when the title was
        // shown and its text view was found.
        if (titleVisible) {
            if (titleText != null) {
                NavigationHelper.showMessageCount(titleText);
            }
        }
    }

}
