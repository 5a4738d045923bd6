/*
 * Keeps CategoryTabFragment's indicator helper in step with the tab indicator: selecting a tab
 * calls setCurrentItem with the tapped index and true, and selectedIndex is not used.
 */
package com.obdera.accmobile.coursepanel;

import android.view.View;

import com.obdera.baseui.indicator.view.indicator.TabIndicator;

class TabPageChangeListener implements TabIndicator.OnPageSelectedListener {

  final CategoryTabFragment fragment;

  TabPageChangeListener(CategoryTabFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override  
  public void onPageSelected(View v, int index, int selectedIndex) {
      fragment.indicatorHelper.setCurrentItem(index, true);
  }

}
