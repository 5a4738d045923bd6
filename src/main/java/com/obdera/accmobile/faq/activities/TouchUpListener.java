/*
 * Works with VoiceLongClickListener, which starts recording through armController on a long press,
 * while this listener stops it when the gesture ends.
 */
package com.obdera.accmobile.faq.activities;

import android.view.MotionEvent;
import android.view.View;

/**
 * Stops recording when the finger lifts or the touch is cancelled.
 */
class TouchUpListener implements View.OnTouchListener {
    final FaqAskActivity activity;

    TouchUpListener(final FaqAskActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            this.activity.armController.stopRecord();
        }
        // Returns false so the view still handles the event and keeps detecting the long click.
        return false;
    }
}
