/*
 * Handles the back control of OpenDownloadActivity: the click is reported to EventTracker, and
 * then the activity is finished.
 */
package com.obdera.accmobile.course.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class OpenDownloadBackClickListener implements View.OnClickListener {
	final OpenDownloadActivity activity;

	OpenDownloadBackClickListener(OpenDownloadActivity openDownloadCourseActivity) {
		activity = openDownloadCourseActivity;
	}

	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		activity.finish();
	}
}
