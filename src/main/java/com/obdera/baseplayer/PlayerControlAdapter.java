/*
 * Routes control events to the activity: onNext calls initSurface and onPrevious calls initPlayer,
 * with no checks or state of their own.
 */
package com.obdera.baseplayer;

import com.obdera.baseplayer.listener.ControlListener;

class PlayerControlAdapter implements ControlListener {
    final BasePlayerFragmentActivity activity;

    PlayerControlAdapter(BasePlayerFragmentActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onNext() {
        activity.initSurface();
    }

    @Override
    public void onPrevious() {
        activity.initPlayer();
    }
}
