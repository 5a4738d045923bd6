/*
 * Removes the last entered digit on a delete key press and redraws the code boxes.
 */
package com.obdera.accmobile.login.ui.view;

import android.view.KeyEvent;
import android.view.View;

class CodeDeleteKeyListener implements View.OnKeyListener {
    final VerificationLayoutView layout;

    CodeDeleteKeyListener(VerificationLayoutView layout) {
        this.layout = layout;
    }

    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the down event acts, so one press removes one digit; with no digits held, or for
        // other keys, false passes the event on.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && layout.codes.size() > 0) {
            layout.codes.remove(layout.codes.size() - 1);
            layout.refreshCodeViews();
            return true;
        }
        return false;
    }
}
