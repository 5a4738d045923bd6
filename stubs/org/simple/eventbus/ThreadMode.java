/* Stand-in for AndroidEventBus (org.simple.eventbus): the thread a subscriber method runs on. */
package org.simple.eventbus;

/**
 * Where {@link EventBus} runs a {@link Subscriber} method.
 */
public enum ThreadMode {
    /** On the main thread, posted to the main Looper. */
    MAIN,
    /** On the thread that called post. */
    POST,
    /** On a background thread. */
    ASYNC
}
