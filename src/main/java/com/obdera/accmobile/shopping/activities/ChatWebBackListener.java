/*
 * Handles the chat screen's back button by stepping back through the WebView history when it can,
 * and closing the screen otherwise.
 */
package com.obdera.accmobile.shopping.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.framework.util.ExitTimerUtils;

class ChatWebBackListener implements View.OnClickListener {
    final ChatWebActivity activity;

    ChatWebBackListener(ChatWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // When ExitTimerUtils.isExit() is true the screen closes at once, without going back
        // through the page history first.
        if (ExitTimerUtils.isExit()) {
            activity.finish();
        } else {
            if (activity.webView.canGoBack()) {
                activity.webView.goBack();
            } else {
                activity.finish();
            }
        }
    }
}
