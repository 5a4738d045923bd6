/*
 * Switches the bookshelf pager to page index 1 when that tab is clicked, after the click is
 * recorded with EventTracker.
 */
package com.obdera.accmobile.ebook.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class BookShlfTabOneClickListener implements View.OnClickListener {
    final BookShlfActivity activity;

    BookShlfTabOneClickListener(BookShlfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.pager.setCurrentItem(1);
    }
}
