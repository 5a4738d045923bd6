package com.obdera.accmobile.scan.player;

import com.obdera.baseplayer.listener.HeadPhoneListener;

/**
 * Pauses the scan player when the headphones are pulled out, so sound does not burst from the
 * speaker.
 */
class HeadPhoneListenerImpl implements HeadPhoneListener {
    final BasePlayerActivity activity;

    HeadPhoneListenerImpl(BasePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlugedIn() {
    }

    @Override
    public void onPlugedOut() {
        activity.onPauseClick();
    }
}
