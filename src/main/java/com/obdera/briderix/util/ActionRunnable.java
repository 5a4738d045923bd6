/*
 * A Runnable that, when run, hands the handler's gesture type and progress to its listener's
 * onGestureEnd, reading both at run time rather than when it was created.
 */
package com.obdera.briderix.util;

/**
 * Reports the current gesture end to the listener.
 */
class ActionRunnable implements Runnable {
    final TouchGestureHandler gestureHandler;

    ActionRunnable(TouchGestureHandler touchGestureHandler) {
        this.gestureHandler = touchGestureHandler;
    }

    @Override
    public void run() {
        this.gestureHandler.listener.onGestureEnd(this.gestureHandler.gestureType, this.gestureHandler.progress);
    }
}
