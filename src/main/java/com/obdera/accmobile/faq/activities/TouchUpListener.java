package com.obdera.accmobile.faq.activities;

import android.view.MotionEvent;
import android.view.View;

/**
 * Stops recording when the finger lifts; action 1 is MotionEvent.ACTION_UP.
 */
class TouchUpListener implements View.OnTouchListener {
    final FaqAskActivity activity;

    TouchUpListener(final FaqAskActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        if (event.getAction() == 1) {
            this.activity.armController.stopRecord();
        }
        // Returning false lets the long-click listener still receive the touch.
        return false;
    }
}
