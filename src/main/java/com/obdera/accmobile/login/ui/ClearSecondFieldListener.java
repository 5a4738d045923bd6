/*
 * Click handler that logs the click with EventTracker and then empties the reset-password
 * activity's new-password field.
 */
package com.obdera.accmobile.login.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ClearSecondFieldListener implements View.OnClickListener {
	final ResetPswActivity activity;
	ClearSecondFieldListener(ResetPswActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		activity.newPswEdit.setText("");
	}
}
