package com.obdera.player.listener;

/**
 * Told by {@code PlayerHeadPhonePlugReceiver} of the headset: 1 plugged in (or its key pressed),
 * 2 unplugged.
 */
public interface HeadsetPlugListener {

    void onHeadsetStateChanged(int state);
}
