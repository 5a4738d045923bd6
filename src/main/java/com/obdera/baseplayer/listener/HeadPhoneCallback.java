package com.obdera.baseplayer.listener;

/**
 * Told when headphones are plugged in or pulled out.
 */
public interface HeadPhoneCallback {

    void onPlugedIn();

    void onPlugedOut();
}
