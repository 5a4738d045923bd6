/*
 * Shows a two-page downloads screen: a ViewPager holding two CacheFragment instances, created with
 * 0 and 1, tied both ways to a TabLayout. findViews finds the views and sets the title bar, and
 * setListeners wires the two title bar buttons. updateUI widens the tabs and then builds the
 * pager, so it needs the views that findViews found. setIndicatorPadding reaches into TabLayout's
 * private field mTabStrip by reflection to respace the tab cells.
 */
package com.obdera.accmobile.hlsplayer.activity;

import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.note.ui.CacheFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class DownloadVideoAndAudioActivity extends BaseModelFragmentActivity {

    private TabLayout tabLayout;

    ViewPager viewPager;

    private CacheFragment videoFragment;

    private CacheFragment audioFragment;

    private List<Fragment> mFragments = new ArrayList<>();

    private DownloadPagerAdapter pagerAdapter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_download_video_audio);
    }

    @Override
    protected void init() {

    }

    /**
     * Fragments are created only while still null, so a second call reuses them. Page changes move
     * the tab indicator and tab taps move the page, which keeps the two in step.
     */
    private void setupPager() {
        if (videoFragment == null) {
            videoFragment = CacheFragment.newInstance(0);
        }
        if (audioFragment == null) {
            audioFragment = CacheFragment.newInstance(1);
        }
        mFragments.add(videoFragment);
        mFragments.add(audioFragment);
        pagerAdapter = new DownloadPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        //给tablayout设置viewpager
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        //设置ViewPage显示fragment的切换监听事件
        tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }

    @Override
    protected void updateUI() {
        // Uses 60 dp on each side of every tab cell.
        setIndicatorPadding(tabLayout, 60, 60);
        setupPager();
    }

    @Override
    protected void findViews() {
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // With a limit of 2 and only two pages, neither fragment's view is torn down when
        // switching tabs.
        viewPager.setOffscreenPageLimit(2);
        titleBar.getTitle_text().setText("我的下载");
        titleBar.getRight_button().setText("导入");
        titleBar.getRight_button().setVisibility(View.VISIBLE);
    }

    @Override
    protected void setListeners() {
        titleBar.getLeft_button().setOnClickListener(new DownloadFinishClickListener(this));
        titleBar.getRight_button().setOnClickListener(new ActivateClickListener(this));
    }

    public class DownloadPagerAdapter extends FragmentPagerAdapter {

        public DownloadPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Only positions 0 and 1 are asked for, since getCount returns 2.
         */
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return videoFragment;
            } else if (position == 1) {
                return audioFragment;
            }
            return null;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    /**
     * Converts the dp margins to pixels with the system display density: at density 2.0, 60 dp
     * becomes 120 px, and the cast truncates any fraction. Each tab cell then loses its padding
     * and gets a width of 0 with weight 1, so the cells share the strip's width equally, with the
     * margins on both sides. If the field is not found, the exception is printed and the tabs stay
     * as they were.
     */
    public static void setIndicatorPadding(TabLayout rootView, int marginLeft, int marginRight) {
        TabLayout tabLayout = rootView;
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);
            LinearLayout layout = null;
            try {
                layout = (LinearLayout) tabStrip.get(tabLayout);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            int dp2Left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginLeft,
                    Resources.getSystem().getDisplayMetrics());
            int dp2Right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginRight,
                    Resources.getSystem().getDisplayMetrics());

            for (int i = 0; i < layout.getChildCount(); i++) {
                View child = layout.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                        (0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                params.leftMargin = dp2Left;
                params.rightMargin = dp2Right;
                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }
}
