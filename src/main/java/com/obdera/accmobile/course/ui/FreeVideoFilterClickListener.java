/*
 * Handles the teacher filter button on the free video screen: the click is reported to
 * EventTracker, then showTeacherPopup is called on the activity.
 */
package com.obdera.accmobile.course.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class FreeVideoFilterClickListener implements View.OnClickListener {
	final FreeVideoActivity activity;

	FreeVideoFilterClickListener(FreeVideoActivity freeVideoActivity) {
		activity = freeVideoActivity;
	}

	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		activity.showTeacherPopup();
	}
}
