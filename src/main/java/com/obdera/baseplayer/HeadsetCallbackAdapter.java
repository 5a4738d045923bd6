/*
 * Passes screen enter and exit events from a ScreenCallback source to the activity's matching
 * methods.
 */
package com.obdera.baseplayer;

import com.obdera.baseplayer.listener.ScreenCallback;

class HeadsetCallbackAdapter implements ScreenCallback {
	final BasePlayerActivity activity;

	HeadsetCallbackAdapter(BasePlayerActivity act) {
		activity = act;
	}

	@Override
	public void onScreenEnter() {
		activity.onScreenEnter();
	}

	@Override
	public void onScreenExit() {
		activity.onScreenExit();
	}
}
