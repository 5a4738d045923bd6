package com.obdera.baseplayer.listener;

/**
 * Told by the headphone receiver when headphones are plugged in or pulled out, under the names
 * the fragment player uses; the receiver's own calls ({@link ScreenCallback}) hand on to them.
 */
public interface PlaybackActionListener extends ScreenCallback {

    void onHeadPhoneIn();

    void onHeadPhoneOut();

    @Override
    default void onScreenEnter() {
        onHeadPhoneIn();
    }

    @Override
    default void onScreenExit() {
        onHeadPhoneOut();
    }
}
