/*
 * Dismisses the teacher list's topic popup on any touch; if the dismiss fails, the error is only
 * printed.
 */
package com.telnofen.questionlibray.ask.ui;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchListener implements View.OnTouchListener{
    final  AskTeacherListActivity activity;
    PopupTouchListener(AskTeacherListActivity activity) {
        this.activity =activity;
    }


    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        try {
            activity.topicPopup.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning true marks the touch as handled, so the view does no further handling of it.
        return true;
    }
}
