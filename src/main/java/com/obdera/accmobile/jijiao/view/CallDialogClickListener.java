/*
 * Click handler that records the click with the event tracker, then dismisses the CallDialog it
 * was built with.
 */
package com.obdera.accmobile.jijiao.view;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class CallDialogClickListener implements View.OnClickListener {
	final CallDialog dialog;

	CallDialogClickListener(CallDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View view) {
		EventTracker.onClick(view);
		dialog.dismiss();
	}
}
