/*
 * Pages through a caller-supplied fragment list in a ViewPager. getItemPosition returns
 * POSITION_NONE, so notifyDataSetChanged makes the pager rebuild every page, and instantiateItem
 * then swaps any fragment the FragmentManager still holds for the one now in the list.
 */
package com.obdera.accmobile.adapter3;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.obdera.framework.log.Logger;

import java.util.ArrayList;

public class MarketTopPagerAdapter extends FragmentPagerAdapter {

    private String TAG = "MarketTopViewPagerAdapter";
    private ArrayList<Fragment> fragments;
    /**
     * Kept for the replacement transaction in instantiateItem.
     */
    private FragmentManager fragmentManager;

    public MarketTopPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragmentManager = fm;
        if (null != this.fragments) {
            this.fragments.clear();
            this.fragments = null;
        }
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : this.fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class returns the fragment already registered under this page's tag if there is
        // one, and that fragment may belong to an older list.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        String fragmentTag = fragment.getTag();
        Logger.debug(TAG, "marketTopViewPagerAdapter refresh  instantiateItem position = " + position+ " fragmentTag =" + fragmentTag);
        // 如果两个不相等，就用当前位置的fragment替换旧的，这里复用原来的标签
        if(fragment != this.getItem(position)){
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.remove(fragment);// 移除之前那个fragment
            fragment = this.getItem(position);// 重新获取一个新的fragment
            ft.add(container.getId(), fragment, fragmentTag);// 添加新的fragment，使用原来的标签
            ft.attach(fragment);
            // Committed in its own transaction, separate from the one the base class runs for the
            // page.
            ft.commit();
        }
        return fragment;
    }
}
