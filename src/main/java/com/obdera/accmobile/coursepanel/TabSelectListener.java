/*
 * Records analytics when a category tab is selected. The index is first checked against the
 * fragment's categories list, so a null list or an index past its end records nothing. Otherwise
 * the tab's category name goes to both EventTracker and the fragment's own tracking method.
 */
package com.obdera.accmobile.coursepanel;

import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.baseui.indicator.view.indicator.IndicatorPagerBinder;

class TabSelectListener implements IndicatorPagerBinder.OnTabSelectedListener {
  final CategoryTabFragment fragment;
  TabSelectListener (CategoryTabFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onTabSelected(int previousIndex, int currentIndex) {
      if(fragment.categories != null && fragment.categories.size() > currentIndex) {
          EventTracker.trackEvent("点击-选课中心-选项卡", "选项卡名称", fragment.categories.get(currentIndex).getCategoryName());
          fragment.trackCategoryButtonClick(fragment.categories.get(currentIndex).getCategoryName());
      }
  }
}
