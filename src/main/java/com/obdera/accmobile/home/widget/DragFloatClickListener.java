package com.obdera.accmobile.home.widget;

import android.view.View;

/**
 * Click on the draggable button once it rests at a screen edge: passed on to the button's own
 * listener, if one is set.
 */
class DragFloatClickListener implements View.OnClickListener {
    final DragFloatActionButton button;

    DragFloatClickListener(DragFloatActionButton button) {
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        if (button.listener != null) {
            button.listener.onBtnClick(v);
        }
    }
}
