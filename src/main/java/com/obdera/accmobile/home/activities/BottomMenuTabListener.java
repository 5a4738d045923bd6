package com.obdera.accmobile.home.activities;

import android.support.design.widget.TabLayout;

class BottomMenuTabListener implements TabLayout.OnTabSelectedListener {

	// 外部类
	final BottomMenuExampleActivity activity;
	
	BottomMenuTabListener(BottomMenuExampleActivity activity) {
		this.activity = activity;
	}

	/**
	 * Only a selection reacts, moving the pager to the tab's position; unselect and reselect do nothing.
	 */
	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		activity.viewPager.setCurrentItem(tab.getPosition());
	}
	
	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
		
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {
		
	}
}
