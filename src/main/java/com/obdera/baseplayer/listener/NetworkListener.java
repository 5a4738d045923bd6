package com.obdera.baseplayer.listener;

/**
 * Something that reports network changes to one callback, such as {@link ConnectNetReceiver}.
 */
public interface NetworkListener {

    /** The callback to tell; null stops telling. */
    void setCallback(ConnectNetCallback callback);
}
