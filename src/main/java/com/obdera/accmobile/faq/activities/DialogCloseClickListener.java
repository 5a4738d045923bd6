/*
 * Close button on the ask screen that dismisses an open image preview popup first and finishes
 * FaqAskActivity only when no popup is showing.
 */
package com.obdera.accmobile.faq.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class DialogCloseClickListener implements View.OnClickListener {
    final FaqAskActivity activity;
    
    DialogCloseClickListener(final FaqAskActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View v) {
        EventTracker.onClick(v);
        // A popup that exists but is hidden counts as closed, so the tap finishes the activity.
        if (this.activity.popupWindow != null && this.activity.popupWindow.isShowing()) {
            this.activity.popupWindow.dismiss();
        }
        else {
            this.activity.finish();
        }
    }
}
