package com.obdera.accmobile.scan.player;

import com.obdera.baseplayer.listener.NetChangeListener;

/**
 * Pauses the scan player when the device goes offline or onto a mobile network.
 */
class NetChangeListenerImpl implements NetChangeListener {
    final BasePlayerActivity activity;

    NetChangeListenerImpl(BasePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWifiNet() {
    }

    @Override
    public void onMobileNet() {
        activity.onPauseClick();
    }

    @Override
    public void onNoNet() {
        activity.onPauseClick();
    }
}
