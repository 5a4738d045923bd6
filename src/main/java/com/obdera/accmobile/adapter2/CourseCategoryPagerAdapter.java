/*
 * Supplies one CategoryDetailFragment page and one text tab per category for an indicator-driven
 * pager. Pages are built from the category at their position, and tabs reuse a convertView when
 * one is given and inflate a new tab otherwise.
 */
package com.obdera.accmobile.adapter2;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.coursefree.entity.gsonBean.CategoryDetailBean;
import com.obdera.accmobile.coursepanel.CategoryDetailFragment;
import com.obdera.baseui.indicator.view.indicator.IndicatorPagerBinder;
import com.obdera.framework.log.Logger;

import java.util.List;

public class CourseCategoryPagerAdapter extends IndicatorPagerBinder.IndicatorFragmentPagerAdapter {

    private static final String LOG_TAG = "k";

    private List<CategoryDetailBean> categories;

    private Context context;

    public CourseCategoryPagerAdapter(Context context, FragmentManager fragmentManager, List<CategoryDetailBean> categories) {
        super(fragmentManager);
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is treated as changed, so after notifyDataSetChanged each fragment is rebuilt
        // from the current list instead of being kept.
        return PagerAdapter.POSITION_NONE;
    }


    @Override
    public int getCount() {
        return categories == null ? 0 : categories.size();
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // A new fragment is created on each call from the category at that position.
        return CategoryDetailFragment.newInstance(categories.get(position));
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        TextView textView = (TextView) (convertView == null ? LayoutInflater.from(context)
                .inflate(R.layout.item_category_tab_layout, container, false) : convertView);
        // A failing lookup, such as an index past the end of the list, is logged, and the tab
        // keeps its previous or freshly inflated text.
        try {
            textView.setText(categories.get(position).getCategoryName());
        } catch (Exception e) {
            Logger.error("wangxiao", LOG_TAG + "getViewForTab: ");
        }
        // Padding is in pixels, 20 on the left and right.
        textView.setPadding(20, 0, 20, 0);
        return textView;
    }


}
