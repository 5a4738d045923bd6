/*
 * Click handler that records the click, then dismisses its CourseDialog. Any exception thrown by
 * dismiss is caught and printed, so it does not propagate out of the click.
 */
package com.obdera.accmobile.jijiao.view;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.course.ui.widget.CourseDialog;

class CourseDialogClickListener implements View.OnClickListener {
	final CourseDialog dialog;

	CourseDialogClickListener(CourseDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View view) {
		EventTracker.onClick(view);
		try {
			dialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
