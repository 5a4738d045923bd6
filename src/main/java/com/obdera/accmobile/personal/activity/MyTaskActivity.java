/*
 * Shows two task lists as tabs over a view pager, each a TaskListFragment of type "0" or "1". init
 * reads the launch source and the stored level to choose the first tab's title. The pager adapter
 * copies that title when built in findViews, so defaultTitle must be set before then. updateUI
 * jumps to the second tab when launched from the home recommend source. The right title-bar button
 * is labelled for the gold-coin store and bound to MyTaskClickListener, but hidden.
 */
package com.obdera.accmobile.personal.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.resource.AppStrings;
import com.obdera.accmobile.home.activities.StoreActivity;
import com.obdera.accmobile.livegroup.TaskListFragment;
import com.obdera.baseui.indicator.view.indicator.FixedIndicatorView;
import com.obdera.baseui.indicator.view.indicator.IndicatorPagerBinder;
import com.obdera.baseui.indicator.view.indicator.transition.IndicatorColorTransition;
import com.obdera.baseui.indicator.view.viewpager.SViewPager;

/**
 * 我的任务
 */
public class MyTaskActivity extends BaseModelFragmentActivity {

    private SViewPager viewPager;
    private FixedIndicatorView indicatorView;
    private IndicatorPagerBinder indicatorViewPager;
    /**
     * The first tab's title; it is copied once into TaskPagerAdapter.titles, so later changes here
     * do not reach the tab.
     */
    private String defaultTitle;
    private String fromSource; /*首页我的任务跳进来过来的*/

    @Override
    protected void findViews() {
        titleBar.getTitle_text().setText("我的任务");
        indicatorView = (FixedIndicatorView) findViewById(R.id.product_item_all_indicator);
        viewPager = (SViewPager) findViewById(R.id.product_item_all_viewpager);
        IndicatorColorTransition colorTransition = new IndicatorColorTransition();
        // Selected tabs use the nav_text color and unselected ones gray.
        colorTransition.setColor(ContextCompat.getColor(this, R.color.nav_text), Color.GRAY);
        indicatorView.setOnTransitionListener(colorTransition);
        indicatorViewPager = new IndicatorPagerBinder(indicatorView, viewPager);
        // With two tabs, a limit of 2 keeps both pages alive while switching.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCanScroll(true);
        titleBar.getRight_button().setText("金币商城");
        titleBar.getRight_button().setVisibility(View.GONE);
        indicatorViewPager.setAdapter(new TaskPagerAdapter(getSupportFragmentManager()));
    }

    @Override
    protected void updateUI() {
        // Only a launch from the "homeRecommentFragment" source opens the second tab. The
        // indicator and the pager are both moved so they stay in step.
        if("homeRecommentFragment".equals(fromSource)) {
            indicatorView.setCurrentItem(1);
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    protected void init() {
        fromSource = getIntent().getStringExtra("from");
        int myLv = AppPreferences.getInstance().getMyLv();
        // Levels 0 through 9 get the newcomer title and anything else the recommended title; for
        // example level 3 gives "新手任务", while level 12 or -1 gives "推荐任务".
        if(myLv < 0 || myLv >= 10){
            defaultTitle = "推荐任务";
        }else{
            defaultTitle = "新手任务";
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_goldcoin_taskfragment);
    }

    @Override
    protected void setListeners() {
        titleBar.getLeft_button().setOnClickListener(new MyTaskBackListener(this));
        titleBar.getRight_button().setOnClickListener(new MyTaskClickListener(this));
    }

    void openStore() {
        startActivity(new Intent(this, StoreActivity.class));
    }

    class TaskPagerAdapter extends IndicatorPagerBinder.FragmentAdapter {
        private String[] titles;
        private LayoutInflater inflater;

        public TaskPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            this.inflater = LayoutInflater.from(MyTaskActivity.this.getApplicationContext());
            // Two titles, so getCount returns 2 and valid positions are 0 and 1.
            this.titles = new String[]{defaultTitle, AppStrings.getString(R.string.task_live)};
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 maps to type "0" and 1 to type "1"; any other position returns null,
            // which cannot be asked for while getCount is 2.
            Fragment fragment = null;
            switch (position) {
                case 0: {
                    TaskListFragment taskListFragment1 = new TaskListFragment();
                    taskListFragment1.setType("0");
                    fragment = taskListFragment1;
                    break;
                }
                case 1: {
                    TaskListFragment taskListFragment2 = new TaskListFragment();
                    taskListFragment2.setType("1");
                    fragment = taskListFragment2;
                    break;
                }
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return this.titles.length;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup container) {
            // convertView is reused when given. The tab_top root is cast to TextView, so that
            // layout's root must be a TextView.
            View view = convertView;
            if (view == null) {
                view = this.inflater.inflate(R.layout.tab_top, container, false);
            }
            ((TextView) view).setText(this.titles[position]);
            return view;
        }
    }
}
