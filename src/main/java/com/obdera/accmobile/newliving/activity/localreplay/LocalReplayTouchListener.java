/*
 * Forwards every touch on the view it is attached to to the activity's gestureHelper, whose
 * handleTouch result decides whether the event is consumed.
 */
package com.obdera.accmobile.newliving.activity.localreplay;

import android.view.MotionEvent;
import android.view.View;

class LocalReplayTouchListener implements View.OnTouchListener {
    final NewLiveLocalReplayActivity activity;

    LocalReplayTouchListener(NewLiveLocalReplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return activity.gestureHelper.handleTouch(view, event);
    }
}
