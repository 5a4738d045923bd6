/*
 * Retry button on the major screen, which tracks the click and calls updateUI on FaqMajorActivity,
 * the same entry point the list's refresh uses.
 */
package com.obdera.accmobile.faq.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class MajorRetryClickListener implements View.OnClickListener {
    final FaqMajorActivity activity;
    
    MajorRetryClickListener(final FaqMajorActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View v) {
        EventTracker.onClick(v);
        this.activity.updateUI();
    }
}
