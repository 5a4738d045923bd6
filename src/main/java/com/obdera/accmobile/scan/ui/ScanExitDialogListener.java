/*
 * Dialog click handler for ScanLoadingActivity: whichever button it is attached to, it logs the
 * click, dismisses the dialog and finishes the activity.
 */
package com.obdera.accmobile.scan.ui;

import android.content.DialogInterface;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ScanExitDialogListener implements DialogInterface.OnClickListener {

	final ScanLoadingActivity activity;

	ScanExitDialogListener(ScanLoadingActivity snowLoadingActivity) {
		activity = snowLoadingActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		EventTracker.logDialogClick(this, dialog, which);
		dialog.dismiss();
		activity.finish();
	}

}
