/*
 * Click handler that logs the click through EventTracker and then finishes the ScanHelpActivity it
 * holds.
 */
package com.obdera.accmobile.scan.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ScanHelpCloseListener implements View.OnClickListener {

	final ScanHelpActivity activity;

	ScanHelpCloseListener(ScanHelpActivity snowCameraActivity) {
		activity = snowCameraActivity;
	}

	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		activity.finish();
	}

}
