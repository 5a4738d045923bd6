/*
 * Touch handler on a score input that stores the input's position tag as the adapter's
 * selectedPosition and returns false so the EditText still gets the touch.
 */
package com.obdera.accmobile.adapter6;

import android.view.MotionEvent;
import android.view.View;

class PositionTouchListener implements View.OnTouchListener {

    final StudentScoreAdapter adapter;

    PositionTouchListener(StudentScoreAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        adapter.selectedPosition = (Integer) v.getTag();
        return false;
    }
}
