/*
 * Handles the login button in the webcast dialog. After tracking the click, it dismisses the
 * dialog, swallowing any exception so navigation still happens. It then starts LoginActivity for a
 * result with request code 0, which the activity receives in onActivityResult.
 */
package com.obdera.accmobile.home.activities;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.common.widget.CustomDialog;
import com.obdera.accmobile.login.ui.LoginActivity;

class WebcastLoginClickListener implements View.OnClickListener {

	// 外部类
	final WebcastDetailActivity activity;
	
	final CustomDialog dialog;
	
	WebcastLoginClickListener(WebcastDetailActivity activity, CustomDialog dialog) {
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
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivityForResult(intent, 0);
	}
}
