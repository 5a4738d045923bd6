package com.obdera.accmobile.ebook.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import app.analytics.page.PageTracker;

class FreeBookBackClickListener implements View.OnClickListener {
    /**
     * A reference to the parent activity for finish().
     */
    final FreeBookActivity activity;

    /**
     * Package-private constructor to initialise the final field.
     *
     * @param activity The parent FreeBookActivity instance.
     */
    FreeBookBackClickListener(FreeBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // The back click is tracked under the free books page name before the activity finishes.
        PageTracker.trackBackClick("免费好书");
        activity.finish();
    }
}
