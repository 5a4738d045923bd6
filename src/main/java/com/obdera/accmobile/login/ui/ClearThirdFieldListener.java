/*
 * Click handler that logs the click with EventTracker and then empties the reset-password
 * activity's confirm-password field.
 */
package com.obdera.accmobile.login.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ClearThirdFieldListener implements View.OnClickListener {
	final ResetPswActivity activity;
	ClearThirdFieldListener(ResetPswActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		activity.confirmPswEdit.setText("");
	}
}
