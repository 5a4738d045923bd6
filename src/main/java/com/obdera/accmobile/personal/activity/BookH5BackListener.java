/*
 * Back-button handler for BookH5Activity that moves back through the web history first and leaves
 * the page only when there is no history.
 */
package com.obdera.accmobile.personal.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class BookH5BackListener implements View.OnClickListener {
    final BookH5Activity activity;

    BookH5BackListener(BookH5Activity bookH5Activity) {
        this.activity = bookH5Activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        // A null webView, or one with no back history, falls through to onBackPressed; otherwise
        // goBack moves one page back.
        if (this.activity.webView == null || !this.activity.webView.canGoBack()) {
            this.activity.onBackPressed();
        } else {
            this.activity.webView.goBack();
        }
    }
}
