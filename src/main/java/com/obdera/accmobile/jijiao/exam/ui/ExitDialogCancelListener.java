/*
 * A click handler for a CourseDialog button in StartExamActivity's exit flow. It records the click
 * with EventTracker and cancels the dialog, leaving the exam as it was.
 */
package com.obdera.accmobile.jijiao.exam.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.course.ui.widget.CourseDialog;

/**
 * 退出考试对话框，取消按钮的点击事件
 */
class ExitDialogCancelListener implements View.OnClickListener {
	final StartExamActivity activity;
	final CourseDialog dialog;

	ExitDialogCancelListener(StartExamActivity activity, CourseDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		dialog.cancel();
	}
}
