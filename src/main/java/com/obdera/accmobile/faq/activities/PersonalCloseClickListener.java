/*
 * Close button on the personal screen, which records the click for tracking and then finishes
 * FaqPersonalActivity.
 */
package com.obdera.accmobile.faq.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class PersonalCloseClickListener implements View.OnClickListener {
    final FaqPersonalActivity activity;
    
    PersonalCloseClickListener(final FaqPersonalActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View v) {
        EventTracker.onClick(v);
        this.activity.finish();
    }
}
