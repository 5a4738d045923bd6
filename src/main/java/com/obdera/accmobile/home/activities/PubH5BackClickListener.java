/*
 * Handles the back button on the public H5 detail page by tracking the click and finishing the
 * activity.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class PubH5BackClickListener implements View.OnClickListener {

	// 外部类
	final PubH5DetailAcitivty activity;

	PubH5BackClickListener(PubH5DetailAcitivty acitivty) {
		this.activity = acitivty;

	}

	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		activity.finish();
	}
}
