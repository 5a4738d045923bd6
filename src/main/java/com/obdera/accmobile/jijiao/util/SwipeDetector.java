/*
 * Detects a rightward horizontal swipe from a stream of touch events. A down event records the
 * start point, and the following up event compares the travel against it. The start point is kept
 * in static fields, so every caller shares one pair of coordinates.
 */
package com.obdera.accmobile.jijiao.util;

import android.view.MotionEvent;

public class SwipeDetector {

    private static float downX = 0;
    private static float downY = 0;

    public static boolean checkSwipe(MotionEvent event, boolean canSwipeRight) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float upX = event.getX();
                float upY = event.getY();

                float deltaX = upX - downX;
                float deltaY = upY - downY;

                float diffX = Math.abs(deltaX);
                float diffY = Math.abs(deltaY);

                // 水平滑动偏移量超过50像素
                if (canSwipeRight && diffX > diffY && deltaX > 50) {
                    // Example: down at (100,200) and up at (180,230) gives deltaX 80. That is more
                    // than 50 and more than the vertical travel of 30, so the swipe counts.
                    return true;
                }
                break;
        }
        return false;
    }
}
