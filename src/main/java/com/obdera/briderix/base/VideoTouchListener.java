/*
 * Touch listener that passes each event to the video helper's gestureHelper and returns whether it
 * consumed the event.
 */
package com.obdera.briderix.base;

import android.view.MotionEvent;
import android.view.View;

class VideoTouchListener implements View.OnTouchListener {

    final BaseVideoPlayerViewHelp helper;

    VideoTouchListener(BaseVideoPlayerViewHelp helper) {
        this.helper = helper;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return helper.gestureHelper.onTouchEvent(v, event);
    }
}
