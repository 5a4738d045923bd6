/*
 * Tab listener that stores the newly selected tab position in the exam activity and moves the
 * activity's indicator helper to that tab.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;

import com.obdera.baseui.indicator.view.indicator.TabIndicator;

class HomeExamTabListener implements TabIndicator.OnTabSelectedListener {
    final HomeExamActivity activity;

    HomeExamTabListener(HomeExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(View itemView, int position, int prePosition) {
        // The index is stored first because the next line reads it back from the activity.
        activity.selectedIndex = position;
        activity.indicatorHelper.setCurrentItem(activity.selectedIndex, true);
    }
}
