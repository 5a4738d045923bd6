/*
 * Pager adapter whose tabs come from a title list set through setTitles. Each page's fragment is
 * chosen by matching its title against five fixed strings. The first yields an AreaLawFragment for
 * the city id stored in AppPreferences; the other four yield a LawListFragment built with the
 * title itself. The count is 0 until titles are set, and each tab view shows the title at its
 * position.
 */
package com.obdera.accmobile.taxrule.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseFragment2;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.taxrule.browse.AreaLawFragment;
import com.obdera.accmobile.taxrule.browse.LawListFragment;
import com.obdera.baseui.indicator.view.indicator.IndicatorPagerBinder;
import com.obdera.framework.log.Logger;

import java.util.List;

public class TaxRulePagerAdapter extends IndicatorPagerBinder.TabFragmentAdapter {
    private Context context;
    /**
     * Null until setTitles runs. getItem needs it set, while getCount and getTabView tolerate
     * null.
     */
    private List<String> titles;


    public TaxRulePagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment2 fragment = null;
        // Switching on a String throws NullPointerException if the title at this position is null.
        String mtitle = titles.get(position);
        // An unmatched title leaves type at -1, so neither switch case runs and getItem returns
        // null.
        int type = -1;
        switch (mtitle) {
            case "地方法规":
                type = 0;
                break;

            case "中央法规":
                type = 1;
                break;

            case "最新法规":
                type = 2;
                break;
            case "政策解读":
                type = 3;
                break;
            case "财税法规":
                type = 4;
                break;
        }
        switch (type) {
            case 0:
                // The city id is read when the page is created, so a later location change does
                // not alter an existing page.
                fragment = new AreaLawFragment(AppPreferences.getInstance().getLocationCityNameId());
                break;
            case 1:
                fragment = new LawListFragment<>(titles.get(position));
                break;
            case 2:
                fragment = new LawListFragment<>(titles.get(position));
                break;
            case 3:
                fragment = new LawListFragment<>(titles.get(position));
                break;
            case 4:
                fragment = new LawListFragment<>(titles.get(position));
                break;
        }
        return fragment;
    }

    @Override
    public View getTabView(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.tag_item_textview, container, false);
        }
        TextView textview = (TextView) convertView;
        // A null list or an out-of-range position is logged and leaves the tab with its previous
        // text, or the layout's default text for a new view.
        try {
            textview.setText(titles.get(position));
        } catch (Exception e) {
            Logger.info("TaxClumeAdapter", e.toString());
        }

        // The padding is in raw pixels, not dp.
        textview.setPadding(20, 0, 20, 0);
        return convertView;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.size();
    }
}
