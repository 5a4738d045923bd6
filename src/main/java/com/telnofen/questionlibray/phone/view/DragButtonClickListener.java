/*
 * Passes a click on the drag button straight to the callback held in that button's
 * onDragClickListener field.
 */
package com.telnofen.questionlibray.phone.view;

import android.view.View;

class DragButtonClickListener implements View.OnClickListener {

    final DragFloatActionButton button;

    DragButtonClickListener(DragFloatActionButton dragFloatActionButton) {
        button = dragFloatActionButton;
    }

    @Override
    public void onClick(View v) {
        button.onDragClickListener.onClick(v);
    }
}
