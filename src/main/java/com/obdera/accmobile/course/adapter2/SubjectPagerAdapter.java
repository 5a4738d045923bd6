/*
 * Supplies a pager with fragments and their tab titles, added in pairs through addFragment.
 * Position n returns fragment n and title n.
 */
package com.obdera.accmobile.course.adapter2;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SubjectPagerAdapter extends FragmentPagerAdapter {

    /**
     * Public, but adding to it directly leaves titles shorter than fragments, and getPageTitle
     * then fails for the extra positions.
     */
    public List<Fragment> fragments = new ArrayList<>();
    private FragmentManager manager;
    private List<String> titles = new ArrayList<>();

    public SubjectPagerAdapter(FragmentManager fm) {
        super(fm);
        manager = fm;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Adds the fragment and its title together, so equal indexes stay paired.
     */
    public void addFragment(Fragment f, String title) {
        fragments.add(f);
        titles.add(title);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }


    /**
     * 返回页卡的标题
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
