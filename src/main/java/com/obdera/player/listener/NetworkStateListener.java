package com.obdera.player.listener;

/**
 * Told by {@code NetworkConnectChangedReceiver} of a change the player reacts to: 1 connected on
 * a mobile network, 2 connected on Wi-Fi, 3 Wi-Fi disconnecting or no network left, 4 screen off, 5 the user
 * unlocked the screen.
 */
public interface NetworkStateListener {

    void onNetworkStateChanged(int state);
}
