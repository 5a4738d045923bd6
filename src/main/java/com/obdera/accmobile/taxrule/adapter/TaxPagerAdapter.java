package com.obdera.accmobile.taxrule.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.baseui.indicator.view.indicator.IndicatorPagerBinder;

import java.util.List;

/**
 * Tab pager of the tax search screen: one given fragment a page, one given title a tab.
 */
public class TaxPagerAdapter extends IndicatorPagerBinder.TabFragmentAdapter {
    private final String[] titles;
    private final List<Fragment> fragments;

    public TaxPagerAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public View getTabView(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.tag_item_textview, container, false);
        }
        TextView textView = (TextView) convertView;
        textView.setText(titles[position]);
        return convertView;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
