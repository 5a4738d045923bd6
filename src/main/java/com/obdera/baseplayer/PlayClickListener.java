/*
 * Forwards each click on its view to the activity's onPlayClick handler.
 */
package com.obdera.baseplayer;

import android.view.View;

class PlayClickListener implements View.OnClickListener {
	final BasePlayerActivity activity;

	PlayClickListener(BasePlayerActivity act) {
		activity = act;
	}
	
	@Override
	public void onClick(View v) {
		activity.onPlayClick();
	}
}
