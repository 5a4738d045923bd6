/*
 * Fragment pager over a caller-supplied list that also supplies fixed tab titles, picked from
 * titles by position.
 */
package com.obdera.accmobile.exam.adapter3;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class TitledPagerAdapter extends FragmentPagerAdapter {
    private FragmentManager fragmentManager;
    private ArrayList<Fragment> fragments;
    /**
     * There are only two titles, so getPageTitle throws ArrayIndexOutOfBoundsException for
     * position 2 or more. The fragment list is expected to hold at most two pages.
     */
    private String[] titles = {"最新", "以知识点分类"};


    public TitledPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentsList) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragmentsList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
