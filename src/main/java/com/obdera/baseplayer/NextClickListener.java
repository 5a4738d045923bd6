/*
 * Forwards each click on its view to the activity's onNextClick handler.
 */
package com.obdera.baseplayer;

import android.view.View;

class NextClickListener implements View.OnClickListener {
	final BasePlayerActivity activity;

	NextClickListener(BasePlayerActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.onNextClick();
	}
}
