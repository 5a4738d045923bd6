package com.obdera.accmobile.taxrule.activity;

import android.view.View;

import com.obdera.baseui.indicator.view.indicator.Indicator;

class IndicatorItemListener implements Indicator.OnItemSelectedListener {
    final SearchMainActivity activity;

    IndicatorItemListener(SearchMainActivity searchMainActivity) {
        this.activity = searchMainActivity;
    }

    @Override
    public void onItemSelected(View view, int select, int preSelect) {
        // Moves the pager to the tapped tab's index with an animated scroll; preSelect is not used.
        this.activity.indicatorPager.setCurrentItem(select, true);
    }
}
