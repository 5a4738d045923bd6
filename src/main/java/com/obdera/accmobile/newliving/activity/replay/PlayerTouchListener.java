/*
 * Sends every touch on the player view to the replay activity's gesture helper, the same one the
 * document view uses, and returns whether the helper consumed the event.
 */
package com.obdera.accmobile.newliving.activity.replay;

import android.view.MotionEvent;
import android.view.View;

class PlayerTouchListener implements View.OnTouchListener {
    final NewLiveRePlayActivity activity;

    PlayerTouchListener(NewLiveRePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return activity.gestureHelper.handleTouch(v, event);
    }
}
