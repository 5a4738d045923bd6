/*
 * Click handler that logs the click through EventTracker and then finishes the ScanMainActivity it
 * holds.
 */
package com.obdera.accmobile.scan.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ScanMainCloseListener implements View.OnClickListener {

	final ScanMainActivity activity;

	ScanMainCloseListener(ScanMainActivity snowTimeActivity) {
		activity = snowTimeActivity;
	}

	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		activity.finish();
	}

}
