/*
 * Forwards every global layout pass to KeyboardResizeHelper and holds the helper, keeping it
 * reachable while registered.
 */
package com.obdera.accmobile.app.base.ui;

import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final KeyboardResizeHelper keyboardHelper;

    KeyboardLayoutListener(KeyboardResizeHelper keyboardHelper) {
        this.keyboardHelper = keyboardHelper;
    }

    @Override
    public void onGlobalLayout() {
        keyboardHelper.onGlobalLayoutChanged();
    }
}
