/*
 * Back-button listener for BookmarkActivity. It logs each click with EventTracker, then closes the
 * activity through its finishWithAnimation method.
 */
package com.obdera.accmobile.ebook.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class BookmarkBackClickListener implements View.OnClickListener {
    final BookmarkActivity activity;

    BookmarkBackClickListener(BookmarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finishWithAnimation();
    }
}
