package com.obdera.baseplayer.listener;

/**
 * The network-change callback ({@link ConnectNetCallback}) under the name the scan player uses.
 */
public interface NetChangeListener extends ConnectNetCallback {
}
