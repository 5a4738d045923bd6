/*
 * Keeps a reference to the player activity and implements the orientation callback interface,
 * which declares no methods.
 */
package com.obdera.baseplayer;

import com.obdera.baseplayer.listener.OrientationListener;

class OrientationCallbackAdapter implements OrientationListener.OrientationCallback {
    final BasePlayerFragmentActivity activity;

    OrientationCallbackAdapter(BasePlayerFragmentActivity activity) {
        this.activity = activity;

    }
}
