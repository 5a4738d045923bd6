/*
 * Touch handler for the time-range field. It consumes every event so the EditText never handles
 * the touch itself, and it opens the owner's picker on finger lift.
 */
package com.obdera.accmobile.mystudy;

import android.view.MotionEvent;
import android.view.View;

class InputTouchListener implements View.OnTouchListener {
    final PickerViewHolder owner;

    InputTouchListener(PickerViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP)
            owner.showPicker();
        return true;
    }
}
