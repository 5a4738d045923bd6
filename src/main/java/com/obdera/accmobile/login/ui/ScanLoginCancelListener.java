/*
 * Cancel button of the scan-login confirmation screen: logs the click, clears the value stored by
 * SessionFacade.setStudentNumber, and then closes the activity.
 */
package com.obdera.accmobile.login.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.SessionFacade;

class ScanLoginCancelListener implements View.OnClickListener {
	final ScanLoginConfirmActivity activity;
	ScanLoginCancelListener(ScanLoginConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		// The stored value is cleared to an empty string before the screen closes.
		SessionFacade.setStudentNumber("");
	    activity.finish();
	}
}
