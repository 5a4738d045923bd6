/*
 * Pull-to-refresh on the medal list reloads all medals through the activity; load-more does
 * nothing.
 */
package com.obdera.accmobile.home.activities;

import com.obdera.baseui.widget.XListView;

class InfoMedalLoadListener implements XListView.LoadListener {

	// 外部类
	final InfoMedalActivity activity;
	
	InfoMedalLoadListener(InfoMedalActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLoadMore() {
		
	}

	@Override
	public void onRefresh() {
		activity.loadMedals();
	}
}
