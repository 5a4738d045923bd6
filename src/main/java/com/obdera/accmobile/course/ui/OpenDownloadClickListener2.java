/*
 * Confirm-button handler for a CourseDialog from DownloadVideoActivity. It logs the click, cancels
 * the dialog and then starts OpenDownloadActivity, so the dialog is dismissed before the new
 * screen opens.
 */
package com.obdera.accmobile.course.ui;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.course.util.CourseDialog;

class OpenDownloadClickListener2 implements View.OnClickListener {

	final DownloadVideoActivity activity;
	final CourseDialog dialog;

	OpenDownloadClickListener2(DownloadVideoActivity activity, CourseDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		dialog.cancel();
		Intent downloadIntent = new Intent(activity.context, OpenDownloadActivity.class);
		activity.startActivity(downloadIntent);
	}
}
