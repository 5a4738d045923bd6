/*
 * Submit button handler for contact search: it logs the click, then passes the current text of
 * activity.searchInput to activity.search.
 */
package com.obdera.accmobile.message.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class SearchSubmitListener implements View.OnClickListener {
    final SearchContactsActivity activity;

    SearchSubmitListener(final SearchContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.search(activity.searchInput.getText().toString());
    }
}
