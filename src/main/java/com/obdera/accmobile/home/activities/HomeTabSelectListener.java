/*
 * Forwards tab selections from the indicator to the home activity's view pager, so picking a tab
 * switches to the page with the same index.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;

import com.obdera.baseui.indicator.view.indicator.Indicator;

class HomeTabSelectListener implements Indicator.OnItemSelectedListener {
    final HomeMainActivity activity;

    HomeTabSelectListener(HomeMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(View selectedView, int select, int preSelect) {
        // Passing false switches pages at once, with no smooth scroll.
        activity.viewPager.setCurrentItem(select, false);
    }
}
