/*
 * Closes the purchased-books screen when its back control is clicked, recording the click with
 * EventTracker before calling finish on the owning activity.
 */
package com.obdera.accmobile.ebook.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class BookShelfIsbuyBackClickListener implements View.OnClickListener {
    final BookShelfIsbuyActivity activity;

    BookShelfIsbuyBackClickListener(BookShelfIsbuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }
}
