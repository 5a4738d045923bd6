package com.obdera.accmobile.ebook.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import app.analytics.page.PageTracker;

class DetailsBackClickListener implements View.OnClickListener {
    /**
     * A reference back to the parent activity for field access.
     */
    final DetailsActivity activity;

    /**
     * Package-private constructor to initialise the activity.
     *
     * @param activity The parent Details activity instance.
     */

    DetailsBackClickListener(DetailsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        // The back click is tracked under the details page name before the activity finishes.
        PageTracker.trackBackClick("书籍详情");
        activity.finish();
    }
}
