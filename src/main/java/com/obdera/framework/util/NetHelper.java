package com.obdera.framework.util;

/**
 * Main-thread handler that network results are posted to, so they reach the screen on the UI
 * thread.
 */
public class NetHelper extends CountdownTimer {

    public NetHelper() {
        super();
    }
}
