/*
 * Pages through a caller-supplied list of fragments in order; the page count is the list's size,
 * or 0 for a null list.
 */
package com.obdera.accmobile.exam.adapter3;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {
    private FragmentManager fragmentManager;
    private ArrayList<Fragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentsList) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragmentsList;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance itself. FragmentPagerAdapter calls getItem only when it
        // holds no fragment for a position yet, so changing the list at an index already shown
        // does not replace that page.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

}
