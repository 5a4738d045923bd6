/*
 * Handles the back button on the medal screen by tracking the click and then finishing the
 * activity, which returns to the screen below it in the back stack.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class InfoMedalBackClickListener implements View.OnClickListener {

	// 外部类
	final InfoMedalActivity activity;
	
	InfoMedalBackClickListener(InfoMedalActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		activity.finish();
	}
}
