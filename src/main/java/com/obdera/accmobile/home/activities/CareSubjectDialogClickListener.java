/*
 * Handles the confirm button of a dialog opened by the subject screen. After the click is tracked,
 * the dialog is dismissed, TopicSyncManager.sync() runs, and the activity's goToExam is called
 * with false.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.course.db.TopicSyncManager;
import com.obdera.baseui.widget.ConfirmDialog;

class CareSubjectDialogClickListener implements View.OnClickListener {

	// 外部类
	final CareSubjectExpandActivity activity;
	
	final ConfirmDialog dialog;
	
	CareSubjectDialogClickListener(CareSubjectExpandActivity activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		dialog.dismiss();
		TopicSyncManager.sync();
		activity.goToExam(false);
	}
}
