/*
 * Handles the refresh button on the subject screen. After the click is tracked, it resets the
 * expandable list and reloads, which are the same steps that CareSubjectLoadListener takes on
 * pull-to-refresh.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class CareSubjectRefreshClickListener implements View.OnClickListener {

	// 外部类
	final CareSubjectExpandActivity activity;
	
	CareSubjectRefreshClickListener(CareSubjectExpandActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		activity.expandListView.reset();
		activity.reload();
	}
}
