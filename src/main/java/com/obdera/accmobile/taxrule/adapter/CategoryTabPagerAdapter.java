/*
 * Pager adapter for two fixed tabs over a fragment list the caller supplies. getCount always
 * reports 2, so the list must hold at least two fragments, and the pages come from that list by
 * position. Tab views are TextViews inflated from tag_item_textview and titled by position.
 */
package com.obdera.accmobile.taxrule.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.baseui.indicator.view.indicator.IndicatorPagerBinder;

import java.util.List;

public class CategoryTabPagerAdapter extends IndicatorPagerBinder.TabFragmentAdapter {
    private Context context;
    private List<Fragment> fragments;


    public CategoryTabPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as removed on notifyDataSetChanged, so it
        // rebuilds pages from getItem.
        return PagerAdapter.POSITION_NONE;
    }


    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public View getTabView(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.tag_item_textview, container, false);
        }
        TextView textview = (TextView) convertView;
        // Positions other than 0 and 1 would get a null title, but getCount never exposes them.
        String title = null;
        if (position == 0) {
            title = "法规分类";
        } else if (position == 1) {
            title = "地区分类";
        }
        textview.setText(title);
        // The padding is in raw pixels, not dp.
        textview.setPadding(20, 0, 20, 0);
        return convertView;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
