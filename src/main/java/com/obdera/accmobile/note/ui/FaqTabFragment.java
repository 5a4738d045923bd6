/*
 * Shows two FAQ pages for the current course in a ViewPager, switched either by two tab labels or
 * by swiping. onAttach reads the course id from the player controller before initView builds both
 * FaqWebFragment pages with it. selectedTab tracks the page; switchTab colours the labels and
 * moves the pager. The page-change listener routes swipes through the same path, so the colours
 * follow the pager however it moved. A back control finishes the activity.
 */
package com.obdera.accmobile.note.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseFragment2;
import com.obdera.accmobile.faq.ui.FaqWebFragment;
import com.obdera.accmobile.player.CoursePlayerController;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.webcast.R;

import java.util.ArrayList;
import java.util.List;

public class FaqTabFragment extends BaseFragment2 implements View.OnClickListener {
    private ViewPager viewPager;
    private ImageView backView;

    private TextView tabAllText;
    private TextView tabMineText;

    private FaqWebFragment faqFragmentAll;
    private FaqWebFragment faqFragmentMine;


    /**
     * Set in onAttach, which runs before initView, so both pages receive it.
     */
    private String cwId;
    /**
     * 0 is the first page and 1 the second; the value always equals the pager position it selects.
     */
    private int selectedTab = 0;

    /**
     * Created as an ArrayList, so the cast when it is passed to FaqPagerAdapter holds; the adapter
     * keeps a reference to this same list.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {

        setContentView(R.layout.faq_tab_layout);

        viewPager = (ViewPager) findView(R.id.viewpager);
        backView = (ImageView) findView(R.id.top_back);
        tabAllText = (TextView) findView(R.id.tab_text_all);
        tabMineText = (TextView) findView(R.id.tab_text_mine);


        // Both pages get the same course id and type and differ only in the second argument, 0 for
        // the first page and 1 for the second.
        faqFragmentAll = new FaqWebFragment(cwId, 0, FaqWebFragment.TYPE_LECTURE);
        faqFragmentMine = new FaqWebFragment(cwId, 1, FaqWebFragment.TYPE_LECTURE);


        fragments.add(faqFragmentAll);
        fragments.add(faqFragmentMine);

        FaqPagerAdapter pagerAdapter = new FaqPagerAdapter(getChildFragmentManager(),
                (ArrayList<Fragment>) fragments);
        viewPager.setAdapter(pagerAdapter);
        // Starts on page 0, matching the initial selectedTab.
        viewPager.setCurrentItem(0);
        // The listener keeps selectedTab and the label colours in step when the user swipes
        // instead of tapping.
        viewPager.setOnPageChangeListener(new FaqPageChangeListener());

        bindTabClicks();
    }
    @Override
    public TitleBar getTitleBar() {
        return null;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        cwId = CoursePlayerController.getInstance().getCware().getCwID();

    }

    /**
     * 绑定可滑动顶部事件
     */
    private void bindTabClicks() {
        backView.setOnClickListener(this);
        tabAllText.setOnClickListener(this);
        tabMineText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // Back closes the activity. Each tab label sets selectedTab and leaves it to switchTab to
        // restyle the labels and move the pager.
        switch (v.getId()) {
            case R.id.top_back:
                getActivity().finish();
                break;
            case R.id.tab_text_all:
                selectedTab = 0;
                switchTab();
                break;
            case R.id.tab_text_mine:
                selectedTab = 1;
                switchTab();
                break;
            default:
                break;
        }
    }
    /**
     * 改变TextView是否选中状态
     */
    private void switchTab() {
        // Highlights the chosen label and resets the other one to black; values other than 0 and 1
        // change nothing.
        switch (selectedTab) {
            case 0:
                tabAllText.setTextColor(getResources().getColor(R.color.blue_star_2));
                tabMineText.setTextColor(getResources().getColor(R.color.black));
                viewPager.setCurrentItem(0);
                break;
            case 1:
                tabMineText.setTextColor(getResources().getColor(R.color.blue_star_2));
                tabAllText.setTextColor(getResources().getColor(R.color.black));
                viewPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Serves pages by index from the shared list; getCount is the list size, which is two here.
     */
    public class FaqPagerAdapter extends FragmentPagerAdapter {

        ArrayList<Fragment> fragments;

        public FaqPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;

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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    public class FaqPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            viewPager.setCurrentItem(position);
            // Taps and swipes both end here or in switchTab, so selectedTab always follows the
            // page actually shown.
            selectedTab = position;
            switchTab();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
