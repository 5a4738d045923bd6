/*
 * Remembers which tab the indicator pager has selected by writing the tab index into the
 * activity's selectedTab; the page position is ignored.
 */
package com.obdera.accmobile.search.activitys;

import com.obdera.baseui.indicator.view.indicator.IndicatorPagerBinder;

/**
 * 功能:切换tab的跟踪信息
 */
class SearchDetailsPageListener implements IndicatorPagerBinder.PageListener {
    final SearchDetailsActivity activity;

    SearchDetailsPageListener(SearchDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position, int tab) {
        activity.selectedTab = tab;
    }
}
