/*
 * Forwards each touch on the view to the no-doc activity's gestureHelper, whose result decides
 * whether the event is consumed.
 */
package com.obdera.accmobile.newliving.activity.replay;

import android.view.MotionEvent;
import android.view.View;

class NoDocViewTouchListener implements View.OnTouchListener {
    final NewLiveReplayNoDocViewActivity activity;

    NoDocViewTouchListener(NewLiveReplayNoDocViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return activity.gestureHelper.handleTouch(v, event);
    }
}
