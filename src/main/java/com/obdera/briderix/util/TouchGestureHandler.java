package com.obdera.briderix.util;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Turns touches on the player into gestures: 1 horizontal swipe (seek), 2 vertical swipe on the
 * left half (brightness), 3 vertical swipe on the right half (volume), 4 press, 5 double tap and
 * 6 single tap. The swipe's progress is the distance moved as a fraction of the view's width
 * (seek) or height (up is positive).
 */
public class TouchGestureHandler {

    /** Told of a gesture's start, its progress while it moves, and its end. */
    public interface GestureListener {

        /** A gesture of this type began. */
        void onGestureDetected(int gestureType);

        /** A swipe moved; ratio is its progress so far. */
        void onProgressChanged2(int gestureType, float ratio);

        /** A gesture ended with this type and progress. */
        void onGestureScroll(int gestureType, float ratio);

        default void onGestureStart(int gestureType, float ratio) {
            onGestureDetected(gestureType);
        }

        default void onGestureEnd(int gestureType, float ratio) {
            onGestureScroll(gestureType, ratio);
        }
    }

    /** The handler that holds a single tap back until the double-tap time has passed. */
    static final class ClickHandler extends Handler {
        boolean clickPending;

        ClickHandler() {
            super(Looper.getMainLooper());
        }

        void reset() {
            clickPending = false;
        }
    }

    final GestureListener listener;
    final ClickHandler handler = new ClickHandler();
    /** The current gesture type; -1 when no gesture is under way. */
    int gestureType = -1;
    float progress;
    int clickCount;

    private float downX;
    private float downY;
    private boolean scrolling;

    public TouchGestureHandler(GestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(View view, MotionEvent event) {
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                scrolling = false;
                progress = 0;
                clickCount++;
                new TouchEventRunnable(this, event).run();
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (!scrolling) {
                    int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                    if (Math.abs(dx) < slop && Math.abs(dy) < slop) {
                        return true;
                    }
                    scrolling = true;
                    clickCount = 0;
                    handler.removeCallbacksAndMessages(null);
                    handler.reset();
                    if (Math.abs(dx) > Math.abs(dy)) {
                        gestureType = 1;
                    } else {
                        gestureType = downX < width / 2f ? 2 : 3;
                    }
                    listener.onGestureStart(gestureType, 0);
                }
                progress = gestureType == 1 ? dx / width : -dy / height;
                listener.onProgressChanged2(gestureType, progress);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrolling) {
                    scrolling = false;
                    new ActionRunnable(this).run();
                    gestureType = -1;
                    clickCount = 0;
                } else if (clickCount == 1 && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // Waits to see whether a second tap makes this a double tap.
                    handler.clickPending = true;
                    handler.postDelayed(new TouchEventRunnable(this, MotionEvent.obtain(event)),
                            ViewConfiguration.getDoubleTapTimeout());
                } else {
                    new TouchEventRunnable(this, event).run();
                }
                return true;
            default:
                return false;
        }
    }
}
