/*
 * A Runnable that applies one MotionEvent to a TouchGestureHandler's gesture state and calls its
 * listener. A down sets gesture type 4 and reports a start. An up or cancel picks type 6 for one
 * click or 5 for two, clears the handler's queue and click count, reports the end, then resets the
 * type to -1. A null event or any other action does nothing.
 */
package com.obdera.briderix.util;

import android.view.MotionEvent;

import app.player2.Logger;

class TouchEventRunnable implements Runnable {
    final TouchGestureHandler gestureHandler;
    final MotionEvent event;

    TouchEventRunnable(TouchGestureHandler touchGestureHandler, MotionEvent motionEvent) {
        this.gestureHandler = touchGestureHandler;
        this.event = motionEvent;
    }

    @Override
    public void run() {
        if (this.event == null) {
            return;
        }

        switch (this.event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.gestureHandler.gestureType = 4;
                this.gestureHandler.listener.onGestureStart(this.gestureHandler.gestureType, this.gestureHandler.progress);
                return;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // With any other click count, the type keeps whatever value it already had, such
                // as 4 from the down.
                if (this.gestureHandler.clickCount == 1) {
                    Logger.logInfo("HandleTouchEvent", "handleEvent TOUCH_C");
                    this.gestureHandler.gestureType = 6;
                } else if (this.gestureHandler.clickCount == 2) {
                    Logger.logInfo("HandleTouchEvent", "handleEvent TOUCH_DOUBLE_C");
                    this.gestureHandler.gestureType = 5;
                }
                // Pending posts on the handler are dropped and the count is zeroed before the end
                // is reported.
                this.gestureHandler.handler.removeCallbacksAndMessages(null);
                this.gestureHandler.handler.reset();
                this.gestureHandler.clickCount = 0;
                this.gestureHandler.listener.onGestureEnd(this.gestureHandler.gestureType, this.gestureHandler.progress);
                this.gestureHandler.gestureType = -1;
                return;
            default:
                return;
        }
    }
}
