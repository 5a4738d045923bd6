package com.obdera.baseplayer.listener;

/**
 * A source of network-change events for a player screen, which tells its listener of them.
 */
public interface ConnectListener {

    /** The listener to tell; null stops telling. */
    void setListener(ConnectNetCallback listener);
}
