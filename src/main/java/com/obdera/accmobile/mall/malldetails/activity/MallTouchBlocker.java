/*
 * Returns true for every event, consuming all touches on the view it is set on; the activity
 * attaches it to its loading view.
 */
package com.obdera.accmobile.mall.malldetails.activity;

import android.view.MotionEvent;
import android.view.View;

class MallTouchBlocker implements View.OnTouchListener {
    final MallDetailsActivity activity;

    MallTouchBlocker(MallDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
