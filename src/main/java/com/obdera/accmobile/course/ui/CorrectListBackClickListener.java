/*
 * Handles the correction list's back control by calling onBackPressed rather than finish, so any
 * back handling the activity overrides still applies.
 */
package com.obdera.accmobile.course.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class CorrectListBackClickListener implements View.OnClickListener {
	final CorrectListActivity activity;

	CorrectListBackClickListener(CorrectListActivity correctListActivity) {
		activity = correctListActivity;
	}

	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		activity.onBackPressed();
	}
}
