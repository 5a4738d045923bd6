package com.obdera.accmobile.newliving.util;

import android.view.MotionEvent;
import android.view.View;

import com.obdera.accmobile.live.playback.GestureHelper;

/**
 * Turns touches on the live player into gestures for the live screens, the way {@link GestureHelper}
 * does for the replay screens: 1 horizontal swipe, 2 vertical swipe on the left half (brightness),
 * 3 vertical swipe on the right half (volume), 4 a tap.
 */
public class LiveTouchHelper {

    /**
     * Told of a gesture's start, movement and end. The live screens name these differently; the
     * helper calls the onGesture methods, which hand on to the onTouch names.
     */
    public interface TouchGestureListener {

        default void onGestureStart(int type) {
            onTouchStart(type);
        }

        default void onGestureScroll(int type, float percent) {
            onTouchScroll(type, percent);
        }

        default void onGestureEnd(int type, float percent) {
            onTouchEnd(type, percent);
        }

        default void onTouchStart(int type) {
        }

        default void onTouchScroll(int type, float percent) {
        }

        default void onTouchEnd(int type, float percent) {
        }
    }

    private final GestureHelper gestureHelper;

    public LiveTouchHelper(final TouchGestureListener listener) {
        gestureHelper = new GestureHelper(new GestureHelper.GestureListener() {
            @Override
            public void onGestureBegin(int type) {
                listener.onGestureStart(type);
            }

            @Override
            public void onGestureScroll(int type, float percent) {
                listener.onGestureScroll(type, percent);
            }

            @Override
            public void onGestureEnd(int type, float percent) {
                listener.onGestureEnd(type, percent);
            }
        });
    }

    /** Handles one touch event of the view; true when it was taken. */
    public boolean onTouch(View view, MotionEvent event) {
        return gestureHelper.handleTouch(view, event);
    }

    /** Same as {@link #onTouch}. */
    public boolean handleTouch(View view, MotionEvent event) {
        return onTouch(view, event);
    }
}
