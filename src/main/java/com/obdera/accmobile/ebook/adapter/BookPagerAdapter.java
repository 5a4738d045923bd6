/*
 * Feeds a ViewPager from a fixed list of ready-made page views. Each page view is added when
 * instantiated and removed when destroyed, and the view itself serves as the page key.
 */
package com.obdera.accmobile.ebook.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class BookPagerAdapter extends PagerAdapter {
    private List<View> pages;
    private int pageCount;

    public BookPagerAdapter(List<View> pages) {
        this.pages = pages;
        // The count is taken once here, so later changes to the list are not reflected in
        // getCount.
        pageCount = pages == null ? 0 : pages.size();
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ViewPager pager = (ViewPager) container;
        // Reduces the position modulo the page count. For positions below the count this is the
        // position itself, for example 2 % 5 = 2.
        pager.removeView(pages.get(position % pageCount));
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        try {
            ViewPager pager = (ViewPager) container;
            // The page is added at child index 0. An exception from addView, such as the one
            // ViewGroup throws for a view that already has a parent, is only printed, and the same
            // page is still returned.
            pager.addView(pages.get(position % pageCount), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pages.get(position % pageCount);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page view itself as the key.
        return view == object;
    }

}
