/*
 * Click listener that records the tapped view with EventTracker first and then closes the owning
 * MyLiveClassActivity.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class MyLiveClassClickListener implements View.OnClickListener {
	final MyLiveClassActivity activity;

	MyLiveClassClickListener(MyLiveClassActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		EventTracker.onClick(v);
		activity.finish();
	}
}
