/*
 * Pages a fixed list of ready-made views, adding each to the ViewPager when needed and removing it
 * when released. The view itself serves as the page key.
 */
package com.obdera.accmobile.live.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {

    private ArrayList<View> views;
    private String[] titles;

    public ViewPagerAdapter(ArrayList<View> views, String[] titles) {
        this.views = views;
        this.titles = titles;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));

    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles is indexed by the same position as views, so it needs at least as many entries as
        // there are views.
        return titles[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself.
        return view == object;
    }
}
