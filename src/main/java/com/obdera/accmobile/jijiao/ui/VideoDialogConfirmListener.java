/*
 * Confirm button handler for a VideoActivity message dialog. It records the click, dismisses the
 * dialog and then calls openExamPage on the activity.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.jijiao.view.MessageDialog;

/**
 * 确定按钮
 * 
 */
class VideoDialogConfirmListener implements View.OnClickListener {
	
	final VideoActivity videoActivity;
	
	final MessageDialog dialog;
	
	VideoDialogConfirmListener(VideoActivity videoActivity,MessageDialog dialog) {
		this.videoActivity = videoActivity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		dialog.dismiss();
		videoActivity.openExamPage();
	}
	
}
