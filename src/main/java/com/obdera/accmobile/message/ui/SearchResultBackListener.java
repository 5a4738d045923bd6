/*
 * Back button handler for the search results screen: it logs the click with EventTracker, then
 * finishes the activity.
 */
package com.obdera.accmobile.message.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class SearchResultBackListener implements View.OnClickListener {
    final SearchContactsResultActivity activity;

    SearchResultBackListener(final SearchContactsResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }
}
