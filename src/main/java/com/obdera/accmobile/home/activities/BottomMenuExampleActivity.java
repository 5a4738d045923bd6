/*
 * Screen that pairs a TabLayout with a ViewPager holding five HomeRecommendFragment pages, each
 * given the same arguments type=1 and jsonTag=meirituijian. All wiring happens in setContentView,
 * and the order matters. The fragments are built first, because the adapter reads the shared
 * fragments list. Then setupWithViewPager creates one tab per page, and only after that does each
 * tab get a custom view, a fifth of the screen width, a doubled height, a 90 dp icon and the label
 * 测试 plus its index. The other lifecycle hooks are empty.
 */
package com.obdera.accmobile.home.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import app.question.view.ScreenUtil;
import com.obdera.accmobile.home.feeds.HomeRecommendFragment;
import com.obdera.framework.util.UiUtil;
import com.obdera.webcast.R;

import java.util.ArrayList;
import java.util.List;

public class BottomMenuExampleActivity extends BaseModelFragmentActivity {

    private TabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Shared with TabPagerAdapter, which serves its pages straight from this list, so it must be
     * filled before the adapter is set.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private TabPagerAdapter pagerAdapter;

    private void initFragments() {
        for (int i = 0; i < 5; i++) {
            HomeRecommendFragment fragment = new HomeRecommendFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", "1");
            bundle.putString("jsonTag", "meirituijian");
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
    }

    @Override
    protected void init() {

    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_bottom_menu_example);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        initFragments();

        // With a limit of 5, every page among the five stays alive while the user swipes.
        viewPager.setOffscreenPageLimit(5);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // Tabs exist only after this call; before it, getTabAt would return null inside the loop
        // below.
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);

            tab.setCustomView(R.layout.tab_bottom_menu_example);

            ViewGroup.LayoutParams lp = tab.getCustomView().getLayoutParams();
            // Example: a screen 1080 px wide gives each tab 216 px, so the five tabs fill the
            // width.
            lp.width = ScreenUtil.getScreenWidth(this) / 5;
            lp.height *= 2;
            tab.getCustomView().setLayoutParams(lp);

            ViewGroup.LayoutParams lp1 = tab.getCustomView().findViewById(R.id.bottom_menu_tab_icon).getLayoutParams();
            lp1.height = UiUtil.dpToPx(90);
            tab.getCustomView().findViewById(R.id.bottom_menu_tab_icon).setLayoutParams(lp1);


            ((TextView) tab.getCustomView().findViewById(R.id.bottom_menu_tab_text)).setText("测试" + i);

        }

        tabLayout.setOnTabSelectedListener(new BottomMenuTabListener(this));

    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void updateUI() {

    }


    /**
     * An inner, non-static class, so getItem and getCount read the activity's fragments list;
     * getItem returns the existing instances and does not create new ones.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
