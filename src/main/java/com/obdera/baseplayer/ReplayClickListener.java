/*
 * Forwards each click on its view to the activity's onReplayClick handler.
 */
package com.obdera.baseplayer;

import android.view.View;

class ReplayClickListener implements View.OnClickListener {
	final BasePlayerActivity activity;

	ReplayClickListener(BasePlayerActivity act) {
		activity = act;
	}
	
	@Override
	public void onClick(View v) {
		activity.onReplayClick();
	}
	
}
