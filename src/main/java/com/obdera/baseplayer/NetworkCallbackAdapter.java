/*
 * Passes network connected and disconnected events from a ControlListener source straight to the
 * activity's matching handlers.
 */
package com.obdera.baseplayer;

import com.obdera.baseplayer.listener.ControlListener;

class NetworkCallbackAdapter implements ControlListener {
	final BasePlayerActivity activity;

	NetworkCallbackAdapter(BasePlayerActivity act) {
		activity = act;
	}

	@Override
	public void onNetworkConnected() {
		activity.onNetworkConnected();
	}

	@Override
	public void onNetworkDisconnected() {
		activity.onNetworkDisconnected();
	}
}
