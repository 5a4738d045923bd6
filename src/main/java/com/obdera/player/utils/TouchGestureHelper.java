package com.obdera.player.utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * Turns vertical slides on a player view into adjustments: on the left half brightness
 * (which == 2), on the right half volume (which == 3). The progress is a fraction of the view's
 * height, upwards positive: for brightness the step since the previous call, for volume the
 * distance since the gesture started.
 */
public class TouchGestureHelper {

    public static final int ADJUST_BRIGHTNESS = 2;
    public static final int ADJUST_VOLUME = 3;

    /** Movement (pixels) before a slide counts as an adjustment. */
    private static final float SLOP = 20f;

    /** Told when an adjustment starts, moves and ends. */
    public interface OnGestureAdjustListener {

        void onAdjustStart(int which);

        void onAdjustProgress(int which, float progress);

        void onAdjustEnd(int which, float progress);
    }

    private final OnGestureAdjustListener listener;
    private float startX;
    private float startY;
    private float lastY;
    private int which;

    public TouchGestureHelper(OnGestureAdjustListener listener) {
        this.listener = listener;
    }

    public void handleTouchEvent(View view, MotionEvent event) {
        int height = view.getHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                lastY = startY;
                which = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (height <= 0) {
                    break;
                }
                if (which == 0) {
                    float dx = Math.abs(event.getX() - startX);
                    float dy = Math.abs(event.getY() - startY);
                    if (dy < SLOP || dy < dx) {
                        break;
                    }
                    which = startX < view.getWidth() / 2f ? ADJUST_BRIGHTNESS : ADJUST_VOLUME;
                    if (listener != null) {
                        listener.onAdjustStart(which);
                    }
                }
                float progress = which == ADJUST_BRIGHTNESS
                        ? (lastY - event.getY()) / height
                        : (startY - event.getY()) / height;
                lastY = event.getY();
                if (listener != null) {
                    listener.onAdjustProgress(which, progress);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (which != 0 && listener != null && height > 0) {
                    listener.onAdjustEnd(which, (startY - event.getY()) / height);
                }
                which = 0;
                break;
            default:
                break;
        }
    }
}
