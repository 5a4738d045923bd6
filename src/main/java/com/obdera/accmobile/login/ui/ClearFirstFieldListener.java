/*
 * Click handler that logs the click with EventTracker and then empties the reset-password
 * activity's old-password field.
 */
package com.obdera.accmobile.login.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ClearFirstFieldListener implements View.OnClickListener {
	final ResetPswActivity activity;
	ClearFirstFieldListener(ResetPswActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		activity.oldPswEdit.setText("");
	}
}
