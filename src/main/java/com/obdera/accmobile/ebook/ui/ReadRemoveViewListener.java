/*
 * Removes the loading overlay from the reader's root layout when tapped and nulls the field, so
 * later code sees the overlay as gone.
 */
package com.obdera.accmobile.ebook.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ReadRemoveViewListener implements View.OnClickListener {

    final ReadActivity activity;

    ReadRemoveViewListener(ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.rootLayout.removeView(activity.loadingLayout);
        activity.loadingLayout = null;
    }
}
