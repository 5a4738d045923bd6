/*
 * Closes the webcast screen's dialog after tracking the click. Any exception thrown by dismiss is
 * printed and swallowed, so the tap cannot crash the screen.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.common.widget.CustomDialog;

class WebcastDismissClickListener implements View.OnClickListener {

	// 外部类
	final WebcastDetailActivity activity;
	
	final CustomDialog dialog;
	
	WebcastDismissClickListener(WebcastDetailActivity activity, CustomDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		try {
			dialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
