/*
 * On every global layout pass, hides the comment screen's contentLayout while the visible window
 * frame ends well above the bottom of the root view, as happens when a soft keyboard covers the
 * window, and shows it again otherwise.
 */
package com.obdera.accmobile.ebook.ui;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

class PublishSpeechKeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PublishSpeechActivity activity;

    PublishSpeechKeyboardLayoutListener(PublishSpeechActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        activity.rootLayout.getWindowVisibleDisplayFrame(r);
        int screenHeight = activity.rootLayout.getRootView().getHeight();
        // Example: a 1920 px root view with a visible frame ending at 1100 gives 820, which is
        // above 150, so the layout is hidden; a gap of 150 or less keeps it visible.
        int heightDifference = screenHeight - r.bottom;
        LinearLayout layout = activity.contentLayout;
        if (heightDifference > 150) {
            layout.setVisibility(View.GONE);
            return;
        }
        layout.setVisibility(View.VISIBLE);
    }
}
