/*
 * Holds a player activity reference as an orientation callback, but overrides no callback methods
 * itself.
 */
package com.obdera.accmobile.scan.player;

import com.obdera.baseplayer.listener.OrientationListener;

class PlayerCallbackListener implements OrientationListener.OrientationCallback {
    final BasePlayerActivity activity;

    PlayerCallbackListener(BasePlayerActivity activity) {
        this.activity = activity;
    }

}
