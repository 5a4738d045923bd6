/*
 * Close button on the major screen, which records the click for tracking and then finishes
 * FaqMajorActivity.
 */
package com.obdera.accmobile.faq.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class MajorCloseClickListener implements View.OnClickListener {
    final FaqMajorActivity activity;
    
    MajorCloseClickListener(final FaqMajorActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View v) {
        EventTracker.onClick(v);
        this.activity.finish();
    }
}
