/*
 * Touch listener that hands every event to the helper's gestureHelper and returns its result, so
 * the gesture code decides whether the touch is consumed.
 */
package com.obdera.briderix.base;

import android.view.MotionEvent;
import android.view.View;

class TouchDelegateListener implements android.view.View.OnTouchListener {
    final BaseAudioPlayerViewHelp helper;

    TouchDelegateListener(BaseAudioPlayerViewHelp baseaudioplayerviewhelp) {
        helper = baseaudioplayerviewhelp;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        return helper.gestureHelper.onTouchEvent(view, motionevent);
    }
}
