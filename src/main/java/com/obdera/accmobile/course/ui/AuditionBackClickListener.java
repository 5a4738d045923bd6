/*
 * Handles the back control of the audition course screen: the click is reported to EventTracker,
 * then the activity is finished.
 */
package com.obdera.accmobile.course.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class AuditionBackClickListener implements View.OnClickListener {
	final AuditionCourseActivity activity;

	AuditionBackClickListener(AuditionCourseActivity auditionCourseActivity) {
		activity = auditionCourseActivity;
	}

	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		activity.finish();
	}
}
