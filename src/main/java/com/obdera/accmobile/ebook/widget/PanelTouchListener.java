/*
 * On ACTION_DOWN only, calls menuListener.onPanelTouch without a null check, so a listener must be
 * set first. Returning false leaves the touch to normal view handling.
 */
package com.obdera.accmobile.ebook.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * 设置区触屏
 */
class PanelTouchListener implements View.OnTouchListener {

    final ReadMenuView owner;

    PanelTouchListener(ReadMenuView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            owner.menuListener.onPanelTouch(v);
        }
        return false;
    }
}
