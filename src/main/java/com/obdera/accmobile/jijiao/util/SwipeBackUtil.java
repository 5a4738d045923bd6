package com.obdera.accmobile.jijiao.util;

import android.view.MotionEvent;

/**
 * Swipe-back gesture of the exam screens: a right swipe closes the screen (see {@link SwipeDetector}).
 */
public class SwipeBackUtil {

    /**
     * True on the ACTION_UP that ends a mainly horizontal right swipe of more than 50 px, when
     * canSwipeBack is true.
     */
    public static boolean isSwipeBack(MotionEvent event, boolean canSwipeBack) {
        return SwipeDetector.checkSwipe(event, canSwipeBack);
    }
}
