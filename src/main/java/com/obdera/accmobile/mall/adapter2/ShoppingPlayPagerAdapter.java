/*
 * Pages through a fixed list of prebuilt ShoppingPlayView objects in a ViewPager. Each page's view
 * is also its key: instantiateItem adds the view to the container and returns it, isViewFromObject
 * compares by identity, and destroyItem removes the view again.
 */
package com.obdera.accmobile.mall.adapter2;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.obdera.accmobile.mall.malldetails.view.ShoppingPlayView;

import java.util.ArrayList;

/**
 * 系列课 试听Adapter
 */
public class ShoppingPlayPagerAdapter extends PagerAdapter {

    //试听课view集合
    private ArrayList<ShoppingPlayView> views;

    public ShoppingPlayPagerAdapter(ArrayList<ShoppingPlayView> views) {
        this.views = views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same view object is reused every time, so it must not still be attached to another
        // parent when it is added, or addView throws.
        ShoppingPlayView shoppingPlayView = views.get(position);
        container.addView(shoppingPlayView);
        return shoppingPlayView;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
}
