package com.obdera.accmobile.ebook.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ReadTestDownloadClickListener implements View.OnClickListener {

    /**
     * A reference back to the parent activity for field access.
     */
    final ReadTestActivity activity;

    /**
     * Package-private constructor to initialise the final field.
     *
     * @param activity The parent ReadTestActivity instance.
     */
    ReadTestDownloadClickListener(ReadTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // The URL is read from the book at click time. A URL that fails downloadEpub's check gets
        // a toast there.
        activity.downloadEpub(activity.book.getDownloadUrl());

    }
}
