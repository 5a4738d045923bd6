/*
 * Maps screen callbacks onto the activity: entering calls onPlayEnd and exiting calls onPlayPause,
 * with no state kept here.
 */
package com.obdera.baseplayer;

import com.obdera.baseplayer.listener.ScreenCallback;

class ScreenCallbackAdapter2 implements ScreenCallback {
    final BasePlayerFragmentActivity activity;

    ScreenCallbackAdapter2(BasePlayerFragmentActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onScreenEnter() {
        activity.onPlayEnd();
    }

    @Override
    public void onScreenExit() {
        activity.onPlayPause();
    }
}
