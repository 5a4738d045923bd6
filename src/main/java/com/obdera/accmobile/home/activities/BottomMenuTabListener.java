package com.obdera.accmobile.home.activities;

import android.support.design.widget.TabLayout;

class BottomMenuTabListener implements TabLayout.b_2 {

	// 外部类
	final BottomMenuExampleActivity activity;
	
	BottomMenuTabListener(BottomMenuExampleActivity activity) {
		this.activity = activity;
	}

	/**
	 * Only a reacts, moving the pager to the tab's position; b and c do nothing.
	 */
	@Override
	public void a(TabLayout.Tab tab) {
		activity.viewPager.setCurrentItem(tab.getPosition());
	}
	
	@Override
	public void b(TabLayout.Tab arg0) {
		
	}

	@Override
	public void c(TabLayout.Tab arg0) {
		
	}
}
