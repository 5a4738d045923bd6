package com.obdera.baseplayer;

import android.view.MotionEvent;
import android.view.View;

/**
 * Gestures on the video surface of a {@link BasePlayerActivity}: a vertical slide on the left
 * half sets the brightness and on the right half the volume; a tap shows or hides the controls.
 * The screen is told which gesture ran when the finger lifts.
 */
class SurfaceTouchListener implements View.OnTouchListener {

    /** Movement (pixels) below which a touch counts as a tap. */
    private static final float TAP_SLOP = 20f;

    private final BasePlayerActivity activity;
    private boolean moved;

    SurfaceTouchListener(BasePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.touchStartX = event.getX();
                activity.touchStartY = event.getY();
                activity.touchMode = BasePlayerActivity.TouchMode.None;
                activity.streamVolume = -1;
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getX() - activity.touchStartX;
                float dy = activity.touchStartY - event.getY();
                if (!moved && Math.abs(dx) < TAP_SLOP && Math.abs(dy) < TAP_SLOP) {
                    return true;
                }
                moved = true;
                int height = view.getHeight();
                if (height <= 0 || Math.abs(dy) < Math.abs(dx)) {
                    return true;
                }
                if (activity.touchStartX < view.getWidth() / 2f) {
                    if (activity.brightnessGestureEnabled) {
                        activity.touchMode = BasePlayerActivity.TouchMode.BrightTouch;
                        activity.setBrightness(dy / height);
                    }
                } else if (activity.volumeGestureEnabled) {
                    activity.touchMode = BasePlayerActivity.TouchMode.VolumeTouch;
                    activity.adjustVolume(dy / height);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!moved && event.getAction() == MotionEvent.ACTION_UP) {
                    activity.toggleController();
                }
                if (activity.touchMode != null) {
                    activity.onTouchModeChanged(activity.touchMode);
                }
                return true;
            default:
                return false;
        }
    }
}
