/*
 * Cancel button handler for a VideoActivity message dialog. It records the click and dismisses the
 * dialog; the activity reference is kept but not used.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.jijiao.view.MessageDialog;

/**
 * 取消按钮，关闭对话框
 * 
 */
class VideoDialogCancelListener2 implements View.OnClickListener {
	
	final VideoActivity videoActivity;
	
	final MessageDialog dialog;
	
	VideoDialogCancelListener2(VideoActivity videoActivity,MessageDialog dialog) {
		this.videoActivity = videoActivity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		dialog.dismiss();
	}
	
}
