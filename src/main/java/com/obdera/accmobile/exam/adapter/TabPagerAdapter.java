/*
 * Feeds a ViewPager with fragments and titles from a list of TabItem entries, kept in the order
 * addTab appended them.
 */
package com.obdera.accmobile.exam.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
    Context context;
    List<TabItem> pages = new ArrayList<>();

    public TabPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    /**
     * FragmentPagerAdapter calls this only when no fragment for the position is already in the
     * FragmentManager, so the stored instance is not always the one displayed.
     */
    @Override
    public Fragment getItem(int position) {
        return pages.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).getTitle();
    }

    /**
     * Tabs added after the adapter is attached need notifyDataSetChanged, because PagerAdapter
     * requires it whenever getCount changes.
     */
    public void addTab(TabItem item) {
        pages.add(item);
    }

    /**
     * Holds the title and fragment for one page.
     */
    public static class TabItem {
        private String title;
        private Fragment fragment;
        private Bundle args;

        public TabItem(String title, Fragment fragment, Bundle args) {
            this.title = title;
            this.fragment = fragment;
            this.args = args;
        }

        public Fragment getFragment() {
            return fragment;
        }

        public String getTitle() {
            return title;
        }

    }
}
