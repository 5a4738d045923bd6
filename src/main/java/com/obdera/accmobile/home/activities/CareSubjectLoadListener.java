/*
 * Handles the subject list's pull gestures. Refresh resets the expandable list and then reloads
 * the activity's data, while load-more does nothing.
 */
package com.obdera.accmobile.home.activities;

import com.obdera.baseui.widget.EListView;

class CareSubjectLoadListener implements EListView.LoadListener {

	// 外部类
	final CareSubjectExpandActivity activity;
	
	CareSubjectLoadListener(CareSubjectExpandActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLoadMore() {
		
	}

	@Override
	public void onRefresh() {
		activity.expandListView.reset();
		activity.reload();
	}
}
