package com.obdera.accmobile.home.activities;

import android.view.View;
import android.widget.ExpandableListView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class CareSubjectGroupClickListener implements ExpandableListView.OnGroupClickListener {

	// 外部类
	final CareSubjectExpandActivity activity;
	
	CareSubjectGroupClickListener(CareSubjectExpandActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onGroupClick(ExpandableListView arg0, View arg1, int arg2,
			long arg3) {
		EventTracker.logGroupClick(this, arg0, arg1, arg2, arg3);
		// Returning true marks the click as handled, so ExpandableListView does not expand or
		// collapse the group on tap.
		return true;
	}
}
