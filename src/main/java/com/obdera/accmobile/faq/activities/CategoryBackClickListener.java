/*
 * Back button on the category screen, which records the click for tracking and then calls
 * showEmptyState on FaqCategoryActivity instead of finishing it.
 */
package com.obdera.accmobile.faq.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class CategoryBackClickListener implements View.OnClickListener {
    final FaqCategoryActivity activity;
    
    CategoryBackClickListener(final FaqCategoryActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View v) {
        EventTracker.onClick(v);
        this.activity.showEmptyState();
    }
}
