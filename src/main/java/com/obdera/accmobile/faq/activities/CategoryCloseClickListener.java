/*
 * Close button on the category screen, which records the click for tracking and then finishes
 * FaqCategoryActivity, unlike the back button.
 */
package com.obdera.accmobile.faq.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class CategoryCloseClickListener implements View.OnClickListener {
    final FaqCategoryActivity activity;
    
    CategoryCloseClickListener(final FaqCategoryActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View v) {
        EventTracker.onClick(v);
        this.activity.finish();
    }
}
