package com.obdera.accmobile.ebook.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class CoverClickListener implements View.OnClickListener {
    /**
     * A reference back to the parent activity for view manipulation.
     */
    final ReadActivity activity;

    /**
     * Package-private constructor to initialise the final field.
     *
     * @param activity The parent ReadActivity with the views.
     */
    CoverClickListener(ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // Clicking the cover removes it from the root layout, the same effect WebTouchListener has
        // on touch.
        activity.rootLayout.removeView(activity.coverLayout);
    }
}
