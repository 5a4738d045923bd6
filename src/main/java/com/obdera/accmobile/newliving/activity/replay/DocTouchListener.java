/*
 * Hands every touch on the document view to the replay activity's shared gesture helper, whose
 * return value decides whether the event counts as consumed.
 */
package com.obdera.accmobile.newliving.activity.replay;

import android.view.MotionEvent;
import android.view.View;

class DocTouchListener implements View.OnTouchListener {
    final NewLiveRePlayActivity activity;

    DocTouchListener(NewLiveRePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return activity.gestureHelper.handleTouch(v, event);
    }
}
