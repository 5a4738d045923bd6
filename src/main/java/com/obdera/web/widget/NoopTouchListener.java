/*
 * Touch listener that returns false for every event, so the view's own touch handling still
 * receives it.
 */
package com.obdera.web.widget;

import android.view.MotionEvent;
import android.view.View;

class NoopTouchListener implements View.OnTouchListener {
    final X5WebView webView;

    NoopTouchListener(X5WebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
