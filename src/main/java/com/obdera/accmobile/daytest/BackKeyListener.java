/*
 * Dismisses the activity's popup when the back key goes down while that popup is showing; it
 * always returns false, so the key event is never consumed and still reaches other handling.
 */
package com.obdera.accmobile.daytest;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {
    final DayTestMainActivity activity;

    BackKeyListener(DayTestMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (activity.popupWindow != null && activity.popupWindow.isShowing() && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            activity.dismissPopup();
        }
        return false;
    }
}
