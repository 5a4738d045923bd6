/*
 * Shows the third-level columns under one second-level column as swipeable tabs. init takes the
 * second-level LevelBean from the intent, findViews puts its name in the title, and updateUI
 * requests its child columns through a GroupLoader whose HomeDataCallback gets the second-level
 * ID. The pager adapter and tab views read the columns list. initIndicator binds the
 * ScrollIndicatorView to the pager and installs that adapter. Public helpers switch between the
 * loading view and the network error view, skipping either one when it is null.
 */
package com.obdera.accmobile.home.activities;

import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.course.entity.Major;
import com.obdera.accmobile.course.ui.web.AllCourseFragment;
import com.obdera.accmobile.course.ui.web.CourseWebFragment;
import com.obdera.accmobile.faq.ui.MViewPager;
import com.obdera.accmobile.home.entity.LevelBean;
import com.obdera.accmobile.home.feeds.ColumnWebFragment;
import com.obdera.accmobile.home.feeds.CourseColumnFragment;
import com.obdera.accmobile.home.feeds.StarTeacherFragment;
import com.obdera.accmobile.home.feeds.ThirdColumnFragment;
import com.obdera.accmobile.request.HomeRequestType;
import com.obdera.accmobile.home.request.task.GroupLoader;
import com.obdera.baseui.indicator.view.indicator.IndicatorPagerBinder;
import com.obdera.baseui.indicator.view.indicator.ScrollIndicatorView;
import com.obdera.baseui.indicator.view.indicator.transition.IndicatorColorTransition;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeMainActivity<S> extends BaseModelFragmentActivity {

    private GroupLoader<S> request;
    private ScrollIndicatorView indicatorView;
    private IndicatorPagerBinder indicatorHelper;
    MViewPager viewPager;

    LevelBean secondLevelBean;
    /**
     * getCount and each tab read this list by position, so it must hold the columns before
     * initIndicator installs the adapter.
     */
    List<LevelBean> columns = new ArrayList<>();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_home_main);
    }

    @Override
    protected void findViews() {
        if (secondLevelBean != null) {
            titleBar.getTitle_text().setText(secondLevelBean.getColumnName());
        }
        indicatorView = (ScrollIndicatorView) findViewById(R.id.indicator_view);
        viewPager = (MViewPager) findViewById(R.id.vp_view);
    }

    @Override
    protected void setListeners() {
        titleBar.getLeft_button().setOnClickListener(new FinishClickListener(this));
        netErrorView.setRetryListener(new LevelRefreshClickListener(this));
    }

    @Override
    protected void updateUI() {
        if (secondLevelBean != null) {
            loadThirdColumn(secondLevelBean.getLevelID());
        }
    }

    @Override
    protected void init() {
        secondLevelBean = (LevelBean) getIntent().getSerializableExtra("secondLevelBean");
    }

    final void initIndicator() {
        IndicatorColorTransition indicatorColorTransition = new IndicatorColorTransition();
        indicatorColorTransition.setColor(getResources().getColor(R.color.accent_text), getResources().getColor(R.color.text_dark));
        indicatorView.setOnTransitionListener(indicatorColorTransition);
        indicatorHelper = new IndicatorPagerBinder(indicatorView, viewPager);
        viewPager.setCanScroll(true);
        // 添加切换监听器
        indicatorHelper.getIndicatorView().setOnItemSelectListener(new HomeTabSelectListener(this));
        // Keeps every column's page alive beside the current one; with three columns the limit is
        // 3.
        viewPager.setOffscreenPageLimit(columns.size());
        indicatorHelper.setAdapter(new ColumnPagerAdapter(getSupportFragmentManager()));
    }

    final void loadThirdColumn(String secondLevelId) {
        if (NetworkUtil.isNetworkAvailable(this)) {
            showLoadingView();
            // The loader and its callback are made once, so the callback keeps the second-level ID
            // from the first call. Later calls only set the secondColumnID parameter again and
            // restart.
            if (request == null) {
                request = new GroupLoader<>(HomeRequestType.GET_THIRD_COLUMN, new HomeDataCallback(this, secondLevelId));
            }
            request.getRequest().addParam("secondColumnID", secondLevelId);
            request.start();
        } else {
            // Offline, no request is sent, and the error view with its retry listener is shown
            // instead.
            netErrorView.setErrorText("请连接网络");
            showNetErrorView();
        }
    }

    private class ColumnPagerAdapter extends IndicatorPagerBinder.IndicatorFragmentPagerAdapter {

        public ColumnPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Returns null when there are no columns; otherwise the column at this position picks
            // the fragment.
            Fragment fragment = null;
            //判断内容表中的栏目标识，若为2，或者没有传过来栏目标识,则加载旧版的课程，若为1，根据栏目类型区分，若为3，加载第三级栏目，这个栏目下面并排嵌套另外的各个栏目
            if (columns.size() > 0) {
                // Flag "3" gives ThirdColumnFragment, flag "1" picks by column type, and "2" or
                // any other flag gives CourseWebFragment. For example, flag "1" with type
                // "teacher" gives StarTeacherFragment, while flag "1" with an unlisted type such
                // as "live" falls to CourseWebFragment.
                switch (columns.get(position).getColumnFlag()) {
                    case "1":
                        switch (columns.get(position).getColumnType()) {
                            case "bbs":
                                fragment = new ColumnWebFragment();
                                break;
                            case "freeCourse":
                                fragment = new AllCourseFragment();
                                break;
                            case "teacher":
                                fragment = new StarTeacherFragment();
                                break;
                            case "news":
                                fragment = new CourseColumnFragment();
                                break;
                            default:
                                fragment = new CourseWebFragment();
                                break;
                        }
                        break;
                    case "2":
                        fragment = new CourseWebFragment();
                        break;
                    case "3":
                        fragment = new ThirdColumnFragment();
                        break;
                    default:
                        fragment = new CourseWebFragment();
                        break;
                }

                Bundle bundle = new Bundle();
                // Every page gets the same currentMajor, built from the second-level column's
                // courseEduID and name rather than from the page's own column.
                if (secondLevelBean != null) {
                    Major major = new Major();
                    major.setId(secondLevelBean.getCourseEduID());
                    major.setName(secondLevelBean.getColumnName());
                    bundle.putSerializable("currentMajor", major);
                }
                //根据栏目类型判断传递的参数from

                if (!StringUtils.isEmpty(columns.get(position).getColumnType())
                        ) {
                    // Only columns with a non-empty type get from, and only "freeCourse" also gets
                    // source set to its type.
                    bundle.putString("from", "HomeMainFragment");
                    if ("freeCourse".equals(columns.get(position).getColumnType())) {
                        bundle.putString("source", columns.get(position).getColumnType());
                    }
                }
                //第三级栏目id
                if (columns.size() > 0) {
                    if (columns.get(position) != null) {
                        // These two values are per page, taken from the page's own column, unlike
                        // currentMajor.
                        bundle.putString("thirdColumnID", columns.get(position).getLevelID());
                        bundle.putString("columnUrl", columns.get(position).getColumnUrl());
                    }
                }
                //传课程栏目下的id和课程网址
                fragment.setArguments(bundle);
            }
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // -2 is PagerAdapter.POSITION_NONE. After a data change, the pager drops every page
            // and asks for fresh fragments instead of keeping old ones at their positions.
            return -2;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            TextView textView;
            if (convertView == null) {
                // A recycled tab view is reused, so only the first call for a slot inflates the
                // layout.
                textView = (TextView) LayoutInflater.from(HomeMainActivity.this).inflate(R.layout.tab_home_main, container, false);
            } else {
                textView = (TextView) convertView;
            }
            textView.setText(columns.get(position).getColumnName());
            // Widens the tab to 110% of the measured text plus 8 dp. For example, a 100 px label
            // gets 110 px plus whatever dpToPx(8) returns, so 126 px if that is 16.
            textView.setWidth((int) (measureTextWidth(textView) * 1.1f) + UiUtil.dpToPx(8));
            return textView;
        }

        private int measureTextWidth(TextView textView) {
            if (textView == null)
                return 0;
            Rect bounds = new Rect();
            String text = textView.getText().toString();
            Paint paint = textView.getPaint();
            paint.getTextBounds(text, 0, text.length(), bounds);
            // Returns the right edge of the text bounds, so any left offset is counted in the
            // width; a null view measures 0.
            return bounds.left + bounds.width();
        }

        @Override
        public int getCount() {
            return columns.size();
        }
    }

    /**
     * Shows the spinner and hides the error view, so this call never leaves both visible.
     */
    public void showLoadingView() {
        if (loadingView != null)
            loadingView.showView();
        if (netErrorView != null)
            netErrorView.hideView();
    }

    /**
     * The reverse of showLoadingView: hides the spinner and shows the error view.
     */
    public void showNetErrorView() {
        if (loadingView != null)
            loadingView.hideView();
        if (netErrorView != null)
            netErrorView.showView();
    }

    public void hideLoadingView() {
        if (loadingView != null)
            loadingView.hideView();
    }

    public void hideNetErrorView() {
        if (netErrorView != null)
            netErrorView.hideView();
    }
}
