/*
 * Forwards each click on its view to the activity's onSpeedClick handler.
 */
package com.obdera.baseplayer;

import android.view.View;

class SpeedClickListener implements View.OnClickListener {
	final BasePlayerActivity activity;

	SpeedClickListener(BasePlayerActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.onSpeedClick();
	}
}
