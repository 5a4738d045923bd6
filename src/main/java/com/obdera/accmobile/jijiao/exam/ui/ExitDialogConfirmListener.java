/*
 * A click handler for a CourseDialog button in StartExamActivity's exit flow. It records the
 * click, cancels the dialog and then asks the activity to save progress.
 */
package com.obdera.accmobile.jijiao.exam.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.course.ui.widget.CourseDialog;

/**
 * 退出考试时，确认按钮的点击事件
 */
class ExitDialogConfirmListener implements View.OnClickListener {
	final StartExamActivity activity;
	final CourseDialog dialog;

	ExitDialogConfirmListener(StartExamActivity activity, CourseDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		// The dialog is cancelled before saveProgress is called, not after it.
		dialog.cancel();
		activity.saveProgress();
	}
}
