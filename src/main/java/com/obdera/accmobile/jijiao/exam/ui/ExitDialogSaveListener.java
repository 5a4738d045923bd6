/*
 * A click handler for a CourseDialog button in StartExamActivity's exit flow. It records the
 * click, cancels the dialog and then calls the activity's saveProgress.
 */
package com.obdera.accmobile.jijiao.exam.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.course.ui.widget.CourseDialog;

/**
 * 退出考试对话框，保存按钮的点击事件
 */
class ExitDialogSaveListener implements View.OnClickListener {
	final StartExamActivity activity;
	final CourseDialog dialog;

	ExitDialogSaveListener(StartExamActivity activity, CourseDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		// The dialog is cancelled first, and saveProgress runs afterwards.
		dialog.cancel();
		activity.saveProgress();
	}
}
