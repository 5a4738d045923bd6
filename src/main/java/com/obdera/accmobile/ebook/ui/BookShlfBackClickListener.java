/*
 * Closes the bookshelf screen on a back click, then passes the activity to
 * EbookUtils.applyEnterAnimation, so the transition is applied after finish has been requested.
 */
package com.obdera.accmobile.ebook.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.ebook.utils.EbookUtils;

class BookShlfBackClickListener implements View.OnClickListener {
    final BookShlfActivity activity;

    BookShlfBackClickListener(BookShlfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
        EbookUtils.applyEnterAnimation(activity);
    }
}
