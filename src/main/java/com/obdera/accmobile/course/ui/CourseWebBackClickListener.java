/*
 * Back control for CourseCommonWebActivity: the click is logged to EventTracker and the activity
 * finishes at once, without stepping back through web history.
 */
package com.obdera.accmobile.course.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class CourseWebBackClickListener implements View.OnClickListener {
	final CourseCommonWebActivity activity;

	CourseWebBackClickListener(CourseCommonWebActivity ccwa) {
		activity = ccwa;
	}

	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		activity.finish();
	}
}
