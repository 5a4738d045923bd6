/*
 * Clears the keyword box of the results screen when the clear control is tapped, after passing the
 * view to the click tracker.
 */
package com.obdera.accmobile.search.activitys;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 功能:清除关键字监听器
 */
class SearchDetailsClearListener implements View.OnClickListener {

    final SearchDetailsActivity activity;

    SearchDetailsClearListener(SearchDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        // Setting the text to empty also fires any TextWatcher on searchEdit, such as the one that
        // hides the prompt list.
        activity.searchEdit.setText("");
    }
}
