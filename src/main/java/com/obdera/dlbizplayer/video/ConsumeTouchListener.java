/*
 * Returns true for every touch, so the expand panel it is set on consumes touches instead of
 * passing them to the views beneath.
 */
package com.obdera.dlbizplayer.video;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {
    final BizVideoPlayerView view;

    ConsumeTouchListener(BizVideoPlayerView bizVideoPlayerView) {
        this.view = bizVideoPlayerView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
