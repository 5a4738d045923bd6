/*
 * Forwards each click on its view to the activity's onBackClick handler.
 */
package com.obdera.baseplayer;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final BasePlayerActivity activity;

	BackClickListener(BasePlayerActivity act) {
		activity = act;
	}
	
	@Override
	public void onClick(View v) {
		activity.onBackClick();
	}
}
