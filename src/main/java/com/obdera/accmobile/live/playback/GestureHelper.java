package com.obdera.accmobile.live.playback;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Turns touches on the replay player into gestures: 1 horizontal swipe (seek), 2 vertical swipe
 * on the left half (brightness), 3 vertical swipe on the right half (volume) and 4 a tap. The
 * swipe's percent is the distance moved as a fraction of the view's width (seek) or height (up
 * is positive).
 */
public class GestureHelper {

    /**
     * Told of a gesture's start, its movement and its end. The replay screens name the first two
     * differently; the helper calls onGestureBegin and onGestureScroll, which hand on to the
     * other names.
     */
    public interface GestureListener {

        default void onGestureBegin(int type) {
            onGestureStart(type);
        }

        default void onGestureStart(int type) {
        }

        default void onGestureScroll(int type, float percent) {
            onGestureMove(type, percent);
        }

        default void onGestureMove(int type, float percent) {
        }

        void onGestureEnd(int type, float percent);
    }

    private final GestureListener listener;
    private float downX;
    private float downY;
    private int type = -1;
    private float percent;

    public GestureHelper(GestureListener listener) {
        this.listener = listener;
    }

    public boolean handleTouch(View view, MotionEvent event) {
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                type = -1;
                percent = 0;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (type == -1) {
                    int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                    if (Math.abs(dx) < slop && Math.abs(dy) < slop) {
                        return true;
                    }
                    if (Math.abs(dx) > Math.abs(dy)) {
                        type = 1;
                    } else {
                        type = downX < width / 2f ? 2 : 3;
                    }
                    listener.onGestureBegin(type);
                }
                percent = type == 1 ? dx / width : -dy / height;
                listener.onGestureScroll(type, percent);
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (type == -1) {
                    listener.onGestureBegin(4);
                    listener.onGestureEnd(4, 0);
                } else {
                    listener.onGestureEnd(type, percent);
                }
                type = -1;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (type != -1) {
                    listener.onGestureEnd(type, percent);
                }
                type = -1;
                return true;
            default:
                return false;
        }
    }
}
