/*
 * Supplies a fixed list of fragments and matching page titles to a ViewPager. FragmentPagerAdapter
 * calls getItem only when it has no fragment yet for a position, and getCount treats a null list
 * as empty.
 */
package com.obdera.accmobile.exam.adapter3;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class FragmentTabAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;
    private String[] titles;
    private FragmentManager fragmentManager;

    public FragmentTabAdapter(FragmentManager fm, ArrayList<Fragment> mFragments, String[] mTitles) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = mFragments;
        this.titles = mTitles;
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
        // Titles share their index with fragments, so the array needs at least as many entries as
        // the fragment list, or this throws ArrayIndexOutOfBoundsException.
        return titles[position];
    }

}
