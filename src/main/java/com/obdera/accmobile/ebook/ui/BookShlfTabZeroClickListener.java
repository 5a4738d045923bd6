/*
 * Switches the bookshelf pager to page index 0 when that tab is clicked, after the click is
 * recorded with EventTracker.
 */
package com.obdera.accmobile.ebook.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class BookShlfTabZeroClickListener implements View.OnClickListener {
    final BookShlfActivity activity;

    BookShlfTabZeroClickListener(BookShlfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.pager.setCurrentItem(0);
    }
}
