/*
 * Group-header click handler for ReDownloadVideoActivity's list. It only logs the click, and
 * returning false leaves ExpandableListView to expand or collapse the group as usual.
 */
package com.obdera.accmobile.course.ui;

import android.view.View;
import android.widget.ExpandableListView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class GroupClickListener implements ExpandableListView.OnGroupClickListener {

	final ReDownloadVideoActivity activity;

	GroupClickListener(ReDownloadVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		EventTracker.logGroupClick(this, parent, v, groupPosition, id);
		return false;
	}
}
