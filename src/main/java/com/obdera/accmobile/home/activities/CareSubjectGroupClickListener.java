/*
 * Logs every group tap in the subject expandable list and consumes the tap.
 */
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
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
			long id) {
		EventTracker.logGroupClick(this, parent, v, groupPosition, id);
		// Returning true tells ExpandableListView that the click is handled, so groups never
		// expand or collapse on tap. Returning false would bring back that default.
		return true;
	}
}
