/*
 * On touch-down in a quantity field, places the cursor at the end of the text, makes the field
 * focusable and focused, and forces the soft keyboard open.
 */
package com.obdera.accmobile.cart.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class QuantityTouchListener implements View.OnTouchListener {
    final CartCourseAdapter owner;

    QuantityTouchListener(CartCourseAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            EditText editText = (EditText) v;
            // Cursor at the end, so typing appends to the current count and backspace removes its
            // last digit.
            editText.setSelection(editText.getText().toString().length());
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            v.requestFocus();
            //强制显示软键盘弹出
            InputMethodManager inputManager = (InputMethodManager) owner.context5.getSystemService(Context.INPUT_METHOD_SERVICE);
            // getSystemService can return null; the keyboard toggle is then skipped.
            if (inputManager != null) {
                inputManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
            }
        }
        // Returning true consumes every touch event, so the EditText's own touch handling never
        // runs.
        return true;
    }
}
