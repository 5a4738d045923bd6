package com.obdera.framework.util;

/**
 * Main-thread handler that a request's callbacks are posted to, so they reach the screen on the UI
 * thread.
 */
public class RequestHandle extends CountdownTimer {

    public RequestHandle() {
        super();
    }
}
