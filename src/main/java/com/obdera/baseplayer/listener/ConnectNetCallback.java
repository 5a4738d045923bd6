package com.obdera.baseplayer.listener;

/**
 * Told which network the device is on after a connectivity change.
 */
public interface ConnectNetCallback {

    void onWifiNet();

    void onMobileNet();

    void onNoNet();
}
