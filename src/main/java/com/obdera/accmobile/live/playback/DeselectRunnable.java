/*
 * Clears the play button's selected state; it is posted to the UI thread once playback has ended.
 */
package com.obdera.accmobile.live.playback;

class DeselectRunnable implements Runnable {
    final ProgressTimerTask owner;

    DeselectRunnable(ProgressTimerTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.controller.playButton.setSelected(false);
    }
}
