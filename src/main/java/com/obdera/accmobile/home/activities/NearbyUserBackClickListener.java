/*
 * Handles the back button on the nearby-users screen by tracking the click and finishing the
 * activity.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class NearbyUserBackClickListener implements View.OnClickListener {

	// 外部类
	final NearbyUserActivity activity;
	
	NearbyUserBackClickListener(final NearbyUserActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		EventTracker.onClick(view);
		activity.finish();
	}
}
