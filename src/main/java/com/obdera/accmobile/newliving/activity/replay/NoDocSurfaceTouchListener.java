/*
 * Forwards each touch on the surface to the no-doc activity's gestureHelper; the value it returns
 * decides whether the event is consumed.
 */
package com.obdera.accmobile.newliving.activity.replay;

import android.view.MotionEvent;
import android.view.View;

class NoDocSurfaceTouchListener implements View.OnTouchListener {
    final NewLiveReplayNoDocViewActivity activity;

    NoDocSurfaceTouchListener(NewLiveReplayNoDocViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return activity.gestureHelper.handleTouch(v, event);
    }
}
