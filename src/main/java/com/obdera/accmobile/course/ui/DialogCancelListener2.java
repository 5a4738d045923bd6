/*
 * Cancel-button handler for a CourseDialog shown by DownloadVideoActivity: it logs the click
 * through EventTracker and then cancels the dialog.
 */
package com.obdera.accmobile.course.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.course.util.CourseDialog;

class DialogCancelListener2 implements View.OnClickListener {

	final DownloadVideoActivity activity;
	final CourseDialog dialog;

	DialogCancelListener2(DownloadVideoActivity activity, CourseDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		dialog.cancel();
	}
}
