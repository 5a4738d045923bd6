/*
 * Supplies ViewPager tab fragments from a TabInfo list. getItem picks the fragment from the tab
 * type and, for type 2, the tag description, passing tabName and tabId in a Bundle.
 * getItemPosition always returns POSITION_NONE, so each setTabs, which calls notifyDataSetChanged,
 * makes the pager rebuild every page. instantiateItem then swaps any fragment the FragmentManager
 * kept from before for a newly built one under the same tag. shownFragments records the fragment
 * placed at each position. setTabs empties it, and getTabFragment reads it.
 */
package com.obdera.accmobile.adapter3;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.obdera.accmobile.app.ui.BaseFragment;
import com.obdera.accmobile.home.entity.FeedsTabInfo.TabInfo;
import com.obdera.accmobile.home.feeds.HomeFeedsTabCMSFragment;
import com.obdera.accmobile.home.feeds.HomeNewBookTabFragment;
import com.obdera.accmobile.home.feeds.HomeNewCourseFragment;
import com.obdera.accmobile.home.feeds.HomeNewsFragment;
import com.obdera.accmobile.home.feeds.HomeTabContainerFragment;
import com.obdera.accmobile.home.feeds.FamousTeacherFragment;
import com.obdera.accmobile.home.feeds.FreeVideoFragment;
import com.obdera.accmobile.home.feeds.LiveFragment;
import com.obdera.accmobile.home.feeds.RecommendFragment;

import java.util.List;

/**
 * Tabs Fragments适配器
 */
public class TabPagerAdapter extends FragmentPagerAdapter {


    /**
     * Held by reference. A later setTabs with a different list clears this one in place, which
     * also empties the caller's old list.
     */
    private List<TabInfo> tabs;
    /**
     * Kept for the extra transaction in instantiateItem.
     */
    private FragmentManager fragmentManager;
    /**
     * The fragment last placed at each position, as returned by instantiateItem.
     */
    private SparseArray<Fragment> shownFragments = new SparseArray<>();

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
        this.fragmentManager = fm;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment = null;
        // With no tabs or a null entry, getItem returns null.
        if (tabs != null && tabs.get(position) != null) {
            TabInfo tabInfo = tabs.get(position);
            int tabType = tabInfo.getTabType();
            Bundle bundle = new Bundle();
            bundle.putString("tabName", tabInfo.getTabName());
            bundle.putInt("tabId", tabInfo.getId());

            // Type 1 branches on isThree (1 CMS feed with from "1", 2 news, otherwise container).
            // Type 2 branches on tagDes. Type 3 is a recommendation page, and any other type gets
            // the container.
            switch (tabType) {
                case 1:
                    if (tabInfo.getIsThree() == 1) {//Feeds三级
                        bundle.putInt("isThree", tabInfo.getIsThree());
                        bundle.putInt("secCmsID", tabInfo.getSecCmsID());
                        bundle.putString("from", "1");
                        fragment = HomeFeedsTabCMSFragment.newInstance(bundle);
                    } else if (tabInfo.getIsThree() == 2) {
                        bundle.putInt("isThree", tabInfo.getIsThree());
                        bundle.putInt("secCmsID", tabInfo.getSecCmsID());
                        fragment = HomeNewsFragment.newInstance(bundle);
                    } else {
                        // The container fragment gets a null bundle, so it receives neither
                        // tabName nor tabId.
                        fragment = HomeTabContainerFragment.newInstance(null);
                    }
                    break;
                case 2:
                    // equals is called on tagDes, so type 2 tabs need a non-null tag description.
                    String tagDes = tabInfo.getTagDes();
                    if (tagDes.equals("cmsSchoolTeacher")) {//名校名师
                        fragment = FamousTeacherFragment.newInstance(bundle);
                    } else if (tagDes.equals("courseDetails")) {//名师好课
                        fragment = HomeNewCourseFragment.newInstance(bundle);
                    } else if (tagDes.equals("liveSelect")) {//直播精选
                        fragment = LiveFragment.newInstance(bundle);
                    } else if (tagDes.equals("freeVideo")) {//蹭课堂
                        fragment = FreeVideoFragment.newInstance(bundle);
                    }  else if (tagDes.equals("bookShopList")) {//图书
                        fragment = HomeNewBookTabFragment.newInstance(bundle);
                    } else {//默认
                        fragment = HomeTabContainerFragment.newInstance(null);
                    }
                    break;
                case 3:
                    fragment = RecommendFragment.newInstance(bundle);
                    break;
                default:
                    fragment = HomeTabContainerFragment.newInstance(null);
                    break;
            }
        }
        return fragment;
    }


    public void setTabs(List<TabInfo> tabs) {
        // The previous list is cleared in place, unless the same list instance is passed again.
        if (this.tabs != null && this.tabs != tabs) {
            this.tabs.clear();
            this.tabs = null;
        }
        this.tabs = tabs;
        // After clearing, every fragment that instantiateItem finds already held counts as left
        // over from the previous tabs.
        shownFragments.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager destroy and re-create every page on each
        // notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String pageTitle = "";
        // A null or empty list gives an empty title.
        if (tabs!=null&&tabs.size()>0){ //保护
            TabInfo tab = tabs.get(position);
            if (tab != null) {
                pageTitle = tab.getTabName();
            }
        }
        return pageTitle;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class reuses a fragment found by its tag in the FragmentManager, or otherwise
        // builds one with getItem.
        Fragment f = (Fragment) super.instantiateItem(container, position);
        String tag = f.getTag();
        // A fragment the FragmentManager already held, but not shown since the tabs were last
        // set, is replaced with one built by getItem.
        if (f != shownFragments.get(position) && (f.isAdded() || f.isDetached())) {
            // For example, after setTabs, position 0 returns the old added fragment, which is
            // absent from the cleared shownFragments. It is removed, and getItem(0) is added under
            // the same tag in its own committed transaction.
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.remove(f);
            f = getItem(position);
            ft.add(container.getId(), f, tag);
            ft.attach(f);
            ft.commit();
        }
        // Recording it means later calls for the same fragment at this position leave it in place.
        shownFragments.put(position, f);
        return f;
    }

    /**
     * The fragment shown at a position, or null when that page has not been instantiated since
     * the tabs were last set.
     */
    public Fragment getTabFragment(int position) {
        return shownFragments.get(position);
    }
}
