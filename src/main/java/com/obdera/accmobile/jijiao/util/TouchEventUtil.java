package com.obdera.accmobile.jijiao.util;

import android.view.MotionEvent;

/**
 * Touch helper of the download screen: tells when a touch sequence is a right swipe that leaves
 * the screen (see {@link SwipeDetector}).
 */
public class TouchEventUtil {

    /**
     * True on the ACTION_UP that ends a mainly horizontal right swipe of more than 50 px, when
     * enabled is true.
     */
    public static boolean isOutsideTouch(MotionEvent event, boolean enabled) {
        return SwipeDetector.checkSwipe(event, enabled);
    }
}
