/*
 * Holds the activity for orientation callbacks; it implements OrientationCallback but declares no
 * methods of its own.
 */
package com.obdera.baseplayer;

import com.obdera.baseplayer.listener.OrientationListener;

class ScreenCallbackAdapter implements OrientationListener.OrientationCallback {
	final BasePlayerActivity activity;

	ScreenCallbackAdapter(BasePlayerActivity act) {
		activity = act;
	}

}
