/*
 * Default positive-button handler for ConfirmDialog2: it records the click, then dismisses
 * whatever dialog DialogBuilder's static field holds as shown.
 */
package com.obdera.accmobile.jijiao.view;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ConfirmClickListener implements View.OnClickListener {
	final ConfirmDialog2 dialog;

	ConfirmClickListener(ConfirmDialog2 dialog) {
		this.dialog = dialog;
	}

	public void onClick(View view) {
		EventTracker.onClick(view);
		dialog.dismissShown();
	}
}
