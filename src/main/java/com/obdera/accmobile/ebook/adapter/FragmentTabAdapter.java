/*
 * Feeds a tabbed pager from a fixed list of fragments and a parallel list of tab titles. Both
 * lists are read at the same position.
 */
package com.obdera.accmobile.ebook.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class FragmentTabAdapter extends FragmentPagerAdapter {
    private FragmentManager fragmentManager;
    private ArrayList<Fragment> fragments;
    private Context context;
    private ArrayList<String> titles;

    public FragmentTabAdapter(FragmentManager fm, ArrayList<Fragment> fragments, Context context, ArrayList<String> titles) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragments;
        this.context = context;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the fragment already in the list instead of creating a new one.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragments alone, so titles needs at least as many entries.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Reads titles by the same index as the fragments. A shorter titles list throws
        // IndexOutOfBoundsException here.
        return titles.get(position);

    }
}
