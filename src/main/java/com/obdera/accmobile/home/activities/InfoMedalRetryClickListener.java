/*
 * Handles the retry button on the medal error view. It tracks the click and reloads the medals,
 * reaching the activity through the data callback that created this listener.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class InfoMedalRetryClickListener implements View.OnClickListener {

	// 外部类
	final InfoMedalDataCallback parent;
	
	InfoMedalRetryClickListener(InfoMedalDataCallback callback) {
		this.parent = callback;
	}
	
	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		parent.activity.loadMedals();
	}
}
